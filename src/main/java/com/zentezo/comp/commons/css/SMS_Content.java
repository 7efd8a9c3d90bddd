/*
 * Wraps a single SMS_Content_Info so that sendMsg can attach the encoded message body under the
 * request's Content_info field.
 */
package com.zentezo.comp.commons.css;

public class SMS_Content
{
    private SMS_Content_Info SMS_Content_Info;
    
    //构造方法
    public SMS_Content()
    {}
    
    public SMS_Content_Info getSMS_Content_Info() {
        return SMS_Content_Info;
    }

    public void setSMS_Content_Info(SMS_Content_Info content_Info) {
        SMS_Content_Info = content_Info;
    }

}
