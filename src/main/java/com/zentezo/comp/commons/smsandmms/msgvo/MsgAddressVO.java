package com.zentezo.comp.commons.smsandmms.msgvo;

/**
 * Msg_Address of a gateway message: address type, class type and the address (number).
 */
public class MsgAddressVO {
	private int addressType;
	private int classType;
	private String address = "";

	public int getAddressType() {
		return addressType;
	}

	public void setAddressType(int addressType) {
		this.addressType = addressType;
	}

	public int getClassType() {
		return classType;
	}

	public void setClassType(int classType) {
		this.classType = classType;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
