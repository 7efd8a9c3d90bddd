package com.zentezo.comp.commons.css;

public class Msg_Address_Info {
	private Integer AddressType = new Integer(0);
	private Integer ClassType = new Integer(0);
	private String Address="";
	/**
	 * @return Returns the address.
	 */
	public String getAddress() {
		return Address;
	}
	/**
	 * @param address The address to set.
	 */
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * @return Returns the addressType.
	 */
	public Integer getAddressType() {
		return AddressType;
	}
	/**
	 * @param addressType The addressType to set.
	 */
	public void setAddressType(Integer addressType) {
		AddressType = addressType;
	}
	/**
	 * @return Returns the classType.
	 */
	public Integer getClassType() {
		return ClassType;
	}
	/**
	 * @param classType The classType to set.
	 */
	public void setClassType(Integer classType) {
		ClassType = classType;
	}

}
