/*
 * A wrapper holding a single Msg_Address_Info, shaped for XStream the same way Address wraps
 * Address_Info.
 */
package com.zentezo.comp.commons.css;

public class Msg_Address {
	private Msg_Address_Info msg_Address_Info;

	public Msg_Address_Info getMsg_Address_Info() {
		return msg_Address_Info;
	}

	public void setMsg_Address_Info(Msg_Address_Info msg_Address_Info) {
		this.msg_Address_Info = msg_Address_Info;
	}
	
}
