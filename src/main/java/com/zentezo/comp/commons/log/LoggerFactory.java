/*
 * Hands out JLogger instances that forward to commons-logging. Each level method passes its
 * message, and any Throwable, unchanged to the same level of the wrapped Log.
 */
package com.zentezo.comp.commons.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类LoggerFactory.java的实现描述：创建JLogger，日志通过commons-logging输出
 */
public class LoggerFactory {

    private LoggerFactory() {
    }

    public static JLogger getLogger(Class clazz) {
        // Each call creates a new wrapper around the Log for the given class. The wrapper holds no
        // other state.
        return new CommonsLogger(LogFactory.getLog(clazz));
    }

    /**
     * Business messages go out at info level, prefixed with the business log type.
     */
    private static class CommonsLogger implements JLogger {
        private final Log log;

        CommonsLogger(Log log) {
            this.log = log;
        }

        /**
         * biz has no level of its own. It logs at info, with LogConstants.BIZ_LOG_TYPE and the
         * colon separator placed before the message, so business entries can be told apart from
         * plain info entries in the same log.
         */
        public void biz(String message) {
            log.info(LogConstants.BIZ_LOG_TYPE + LogConstants.COLON_SEPERATOR + message);
        }

        public void debug(String message) {
            log.debug(message);
        }

        public void info(String message) {
            log.info(message);
        }

        public void error(String message) {
            log.error(message);
        }

        public void warn(String message) {
            log.warn(message);
        }

        public void fatal(String message) {
            log.fatal(message);
        }

        public void debug(String message, Throwable e) {
            log.debug(message, e);
        }

        public void info(String message, Throwable e) {
            log.info(message, e);
        }

        public void error(String message, Throwable e) {
            log.error(message, e);
        }

        public void warn(String message, Throwable e) {
            log.warn(message, e);
        }

        public void fatal(String message, Throwable e) {
            log.fatal(message, e);
        }
    }
}
