/*
 * Holds the header of an unsubscribe response: message type, version, transaction ID and the hRet
 * result code, with plain getters and setters. The strings start empty and hRet starts at 0, so a
 * fresh object returns no nulls until a setter stores one.
 */
package com.zentezo.comp.commons.css;

/**
 * 接口名称：对用户退订业务的应答
 * 
 */
public class UnSubscribeServiceResp {

	private String MsgType = "";
	private String Version = "";
	private String TransactionID = "";
	private Integer hRet = new Integer(0);

	public UnSubscribeServiceResp() {

	}

	public Integer getHRet() {
		return this.hRet;
	}

	public String getTransactionID() {
		return this.TransactionID;
	}

	public String getVersion() {
		return this.Version;
	}

	public String getMsgType() {
		return this.MsgType;
	}

	public void setHRet(Integer hRet) {
		this.hRet = hRet;
	}

	public void setTransactionID(String TransactionID) {
		this.TransactionID = TransactionID;
	}

	public void setVersion(String Version) {
		this.Version = Version;
	}

	public void setMsgType(String MsgType) {
		this.MsgType = MsgType;
	}

}
