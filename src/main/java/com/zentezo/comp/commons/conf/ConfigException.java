/*
 * Configuration failure that carries a numeric code, EC_FAIL (-1) unless set otherwise, plus a
 * separate errorMsg string.
 */
package com.zentezo.comp.commons.conf;

import java.io.Serializable;

/**
 * <p>Title: 配置管理异常</p>
 * <p>Description: 封装配置管理的异常信息</p>
 */
public class ConfigException extends Exception implements Serializable {
    //异常代码
    private int errorCode = ErrorCodeConstants.EC_FAIL;
    //异常信息
    private String errorMsg="";

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int ecode) {
        this.errorCode = ecode;
    }

    public void setErrorMsg(String emsg) {
        this.errorMsg = emsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sets only the Throwable message; errorMsg stays empty.
     */
    public ConfigException(String msg) {
        super(msg);
    }

    /**
     * Sets errorCode and errorMsg but calls no message-taking super constructor, so getMessage()
     * returns null.
     */
    public ConfigException(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }
}
