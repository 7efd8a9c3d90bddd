package com.zentezo.comp.commons.css;

/**
 * 接口名称：对用户订购业务的应答。Same fields as UnSubscribeServiceResp: MsgType, Version,
 * TransactionID and hRet.
 */
public class SubscribeServiceResp extends UnSubscribeServiceResp {
}
