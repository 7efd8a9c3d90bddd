/*
 * Holds the head of a gateway response: the message type given at construction, plus version,
 * transaction ID and return code. Unlike RequestHeadVO, it does not extend Head, so it carries no
 * addresses.
 */
package com.zentezo.comp.commons.cssmsg;

/**
 * Head of a gateway response: message type, version, transaction ID and the return code hRet.
 */
public class ResponseHeadVO
{
    private String msgType;
    private String version = "";
    private String transactionID = "";
    /**
     * hRet starts at 0 rather than null, so a head whose code is never set reads as 0.
     */
    private Integer hRet = 0;

    public ResponseHeadVO(String msgType)
    {
        this.msgType = msgType;
    }

    public String getMsgType()
    {
        return msgType;
    }

    public void setMsgType(String msgType)
    {
        this.msgType = msgType;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getTransactionID()
    {
        return transactionID;
    }

    public void setTransactionID(String transactionID)
    {
        this.transactionID = transactionID;
    }

    public Integer getHRet()
    {
        return hRet;
    }

    public void setHRet(Integer hRet)
    {
        this.hRet = hRet;
    }
}
