package com.zentezo.comp.commons.css;

/**
 * 接口名称：对提交短信请求的应答。Same fields as UnSubscribeServiceResp: MsgType, Version,
 * TransactionID and hRet.
 */
public class SubmitSMSResp extends UnSubscribeServiceResp {
}
