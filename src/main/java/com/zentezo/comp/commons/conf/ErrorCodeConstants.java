package com.zentezo.comp.commons.conf;

/**
 * <p>Title: 操作码</p>
 * <p>Description: 定义业务操作结果码</p>
 */
public interface ErrorCodeConstants {
    //正常操作
    public final static int EC_SUCCESS = 0;

    //有异常发生
    public final static int EC_FAIL = -1;
}
