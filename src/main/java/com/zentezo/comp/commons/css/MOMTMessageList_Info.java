/*
 * One MOMT message entry. The message id, transaction id, type, send status and momt value are
 * ints that default to 0. Msisdn, access number, service code, service name, service content and
 * creation date are strings that default to empty, so an entry never holds null until a setter
 * passes one in.
 */
package com.zentezo.comp.commons.css;

public class MOMTMessageList_Info {
	
	private int messageID=0;
	private int	transactionID=0;
	/**
	 * Kept as text; this class does no date parsing or checking.
	 */
	private String createDate="";
	private String msisdn="";
	private String accessNo="";
	private String serviceCode="";
	private String serviceName="";
	private String serviceContent="";
	private int messageType=0;
	private int messageSendStatus=0;
	private int momt=0;
	
	
	public String getAccessNo() {
		return accessNo;
	}
	public void setAccessNo(String accessNo) {
		this.accessNo = accessNo;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public int getMessageID() {
		return messageID;
	}
	public void setMessageID(int messageID) {
		this.messageID = messageID;
	}
	public int getMessageSendStatus() {
		return messageSendStatus;
	}
	public void setMessageSendStatus(int messageSendStatus) {
		this.messageSendStatus = messageSendStatus;
	}
	public int getMessageType() {
		return messageType;
	}
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public int getMomt() {
		return momt;
	}
	public void setMomt(int momt) {
		this.momt = momt;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getServiceCode() {
		return serviceCode;
	}
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	public String getServiceContent() {
		return serviceContent;
	}
	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public int getTransactionID() {
		return transactionID;
	}
	public void setTransactionID(int transactionID) {
		this.transactionID = transactionID;
	}
}
