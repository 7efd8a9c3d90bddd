package com.zentezo.comp.commons.as;

/**
 * Head of an access-system message: transaction ID, version and the send and destination
 * addresses. OmUtil reads and writes it for both requests and responses.
 */
public class Head {

	private String transactionID = "";
	private String version = "";
	private AddressInfoVo sendAddress = new AddressInfoVo();
	private AddressInfoVo destAddress = new AddressInfoVo();

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public AddressInfoVo getSendAddress() {
		return sendAddress;
	}

	public void setSendAddress(AddressInfoVo sendAddress) {
		this.sendAddress = sendAddress;
	}

	public AddressInfoVo getDestAddress() {
		return destAddress;
	}

	public void setDestAddress(AddressInfoVo destAddress) {
		this.destAddress = destAddress;
	}
}
