/*
 * A request for a list of MOMT messages, made of startID, size, messageType and momt. These
 * default to an empty id and zeros.
 */
package com.zentezo.comp.commons.css;

public class MOMTMessageListReq {
	
	private String startID="";
	private int size=0;
	private int messageType=0;
	private int momt=0;
	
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
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public String getStartID() {
		return startID;
	}
	public void setStartID(String startID) {
		this.startID = startID;
	}
}
