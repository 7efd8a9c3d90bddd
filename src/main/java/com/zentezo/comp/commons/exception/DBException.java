package com.zentezo.comp.commons.exception;

/**
 * 类DBException.java的实现描述：数据库异常类
 */
public class DBException extends Exception {
    /**
     * Constuct with error message.
     *
     * @param res error message
     */
    public DBException(String res) {
        // Carries only a message; use the two-argument form when a cause exists.
        super(res);
    }

    /**
     * Constuct with error message.
     *
     * @param res      error message
     * @param nestable throwable object
     */
    public DBException(String res, Throwable nestable) {
        // Keeps the cause so its stack trace is chained into this exception.
        super(res, nestable);
    }
}
