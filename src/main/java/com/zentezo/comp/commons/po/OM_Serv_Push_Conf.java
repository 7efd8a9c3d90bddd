/*
 * Holds one push configuration for a service: a config type, a push period type, a push day, a
 * count of days, a status and a last update date. Each field sits behind a plain getter and
 * setter. Unlike several sibling classes, it carries no DBTable annotation.
 */
package com.zentezo.comp.commons.po;

import java.util.Date;

public class OM_Serv_Push_Conf {

	private String configId;
	
	private String configType;
	
	private String serviceId;
	
	/**
	 * The accessors use this same spelling, so the bean property is named pushReriodType.
	 */
	private String pushReriodType;
	
	/**
	 * pushDay and lastDays are ints that read 0 when never set.
	 */
	private int    pushDay;
	
	private int    lastDays;
	
	private String status;
	
	private Date   lupdDate;

	public String getConfigId() {
		return configId;
	}

	public String getConfigType() {
		return configType;
	}

	public int getLastDays() {
		return lastDays;
	}

	public Date getLupdDate() {
		return lupdDate;
	}

	public int getPushDay() {
		return pushDay;
	}

	public String getPushReriodType() {
		return pushReriodType;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getStatus() {
		return status;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}

	public void setLastDays(int lastDays) {
		this.lastDays = lastDays;
	}

	public void setLupdDate(Date lupdDate) {
		this.lupdDate = lupdDate;
	}

	public void setPushDay(int pushDay) {
		this.pushDay = pushDay;
	}

	public void setPushReriodType(String pushReriodType) {
		this.pushReriodType = pushReriodType;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
