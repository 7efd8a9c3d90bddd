/*
 * An XStream wrapper whose Address_Info field becomes the nested sender element of
 * ResAdapt_Request.
 */
package com.zentezo.comp.commons.css;

public class Address {
	private Address_Info Address_Info;
	
	public void setAddress_Info(Address_Info address_Info) {
		Address_Info = address_Info;
	}
	
	public Address_Info getAddress_Info() {
		return Address_Info;
	}
	
}
