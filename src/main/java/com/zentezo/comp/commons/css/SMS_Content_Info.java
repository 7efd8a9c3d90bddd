/*
 * Holds the message format code and the encoded body bytes; until setData is called, Data is a
 * zeroed 320-byte array and Msg_Fmt is 0.
 */
package com.zentezo.comp.commons.css;

public class SMS_Content_Info
{
    private Integer Msg_Fmt = new Integer(0);
    private byte Data [] = new byte [320];
    
    //构造方法
    public SMS_Content_Info()
    {}
    
    public byte[] getData() {
        return Data;
    }

    public void setData(byte[] data) {
        Data = data;
    }

    public Integer getMsg_Fmt() {
        return Msg_Fmt;
    }

    public void setMsg_Fmt(Integer msg_Fmt) {
        Msg_Fmt = msg_Fmt;
    }

}
