package com.zentezo.comp.commons.smsandmms.msgvo;

/**
 * SMS_Content_Info of a SubmitSMSReq: the message format and the text.
 */
public class SMSContentInfoVO {
	private int msgFmt;
	private String data = "";

	public int getMsgFmt() {
		return msgFmt;
	}

	public void setMsgFmt(int msgFmt) {
		this.msgFmt = msgFmt;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
