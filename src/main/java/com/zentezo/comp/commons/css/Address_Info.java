/*
 * Device details nested in Address. XStream uses the capitalised field names as element names, and
 * the defaults are type 0 and an empty id.
 */
package com.zentezo.comp.commons.css;

public class Address_Info {

	private Integer DeviceType = new Integer(0);
	private String DeviceID = "";
	
	public String getDeviceID() {
		return DeviceID;
	}
	public void setDeviceID(String deviceID) {
		DeviceID = deviceID;
	}
	public Integer getDeviceType() {
		return DeviceType;
	}
	public void setDeviceType(Integer deviceType) {
		DeviceType = deviceType;
	}
}
