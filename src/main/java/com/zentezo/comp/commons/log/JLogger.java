package com.zentezo.comp.commons.log;

/**
 * 类JLogger.java的实现描述：异步日志API接口
 */
public interface JLogger {
    /**
     * 输出业务日志
     *
     * @param message 日志信息
     */
    public void biz(String message);

    /**
     * Same as debug below but without an attached exception.
     */
    public void debug(String message);

    /**
     * 输出系统普通日志信息,
     *
     * @param message 日志信息
     */
    public void info(String message);

    /**
     * outs error message.
     *
     * @param message error message
     */
    public void error(String message);

    /**
     * Warning-level message with no exception attached.
     */
    public void warn(String message);

    public void fatal(String message);

    /**
     * Each level has a second form that also logs the given exception.
     */
    public void debug(String message, Throwable e);

    public void info(String message, Throwable e);

    public void error(String message, Throwable e);

    public void warn(String message, Throwable e);

    public void fatal(String message, Throwable e);
}
