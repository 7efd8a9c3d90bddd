package com.zentezo.comp.commons.exception;

/**
 * 类TaskException.java的实现描述：线程池任务执行异常类
 */
public class TaskException extends Exception {
    /**
     * Constuct with error message.
     *
     * @param res error message
     */
    public TaskException(String res) {
        super(res);
    }

    /**
     * Constuct with error message.
     *
     * @param res      error message
     * @param nestable throwable object
     */
    public TaskException(String res, Throwable nestable) {
        super(res, nestable);
    }
}
