package com.zentezo.comp.commons.cssmsg;

import com.zentezo.comp.commons.as.Head;

/**
 * Head of a gateway request: the message type plus the transaction ID, version and addresses of
 * Head.
 */
public class RequestHeadVO extends Head
{
    private String msgType;

    public RequestHeadVO(String msgType)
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
}
