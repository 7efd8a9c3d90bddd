/*
 * Holds shared string constants for the logging code: a module name, a backup suffix, a
 * replacement mark, log type tags and separators. The line and file separators are read once from
 * system properties when the class loads, so they match the host platform.
 */
package com.zentezo.comp.commons.log;

/**
 * 类LogConstants.java的实现描述：异步日志使用的一些常量
 */
public class LogConstants {

    /**
     * The private constructor stops instantiation; the class is only a holder for its static
     * members.
     */
    private LogConstants() {

    }

    /**
     * 模块名称
     */
    public static final String LOG_MODULE = "_LogCenter";

    /**
     * 日志移动时添加的日志名称后缀
     */
    public static final String LOG_BACKUP_SUFFIX = ".bak";

    /**
     * 换行标记，不同的系统下，换行的标记不同
     */
    public static final String NEXT_LINE = System.getProperty("line.separator");

    /**
     * 文件的分割符
     */
    public static final String FILE_SEP = System.getProperty("file.separator");

    /**
     * 日志中的替换标记
     */
    public static final String REP_MARK = "?";

    /**
     * 日志数据订阅的ID
     */
    public static final String JMS_SUBSID = "myLog";

    /**
     * 业务日志的标记
     */
    public static final String BIZ_LOG_TYPE = "biz";

    /**
     * aspire标记
     */
    public static final String ASPIRE_LOG_TYPE = "com.zentezo";

    public static final String COLON_SEPERATOR = ":";
}
