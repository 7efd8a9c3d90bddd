/*
 * Holds one address as a device type and device ID. Both default to 0 and the empty string, so the
 * getters return non-null values unless a setter or the two-argument constructor stores null.
 */
package com.zentezo.comp.commons.as;

public class AddressInfoVo {

	private Integer deviceType=0;
	private String deviceID="";

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public Integer getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}
	
	/**
	 * Renders both fields for logging, e.g. (deviceType=3;deviceID=abc).
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("(deviceType=").append(deviceType).
			append(";deviceID=").append(deviceID).append(")");
		return sb.toString();
	}

	public AddressInfoVo() {
		deviceType = 0;
		deviceID = "";
	}
	
	/**
	 * 附带参数的构造函数
	 * @param deviceType
	 * @param deviceID
	 */
	public AddressInfoVo(Integer deviceType, String deviceID) {
		this.deviceType = deviceType;
		this.deviceID = deviceID;
	}
}
