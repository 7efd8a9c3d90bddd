/*
 * Holds one content part of an MMS submit request. The three string fields start empty rather than
 * null, and charset starts at 0 for any part whose charset is never set.
 */
package com.zentezo.comp.commons.smsandmms.msgvo;

/**
 * One MMS_Content_Info part of a SubmitMMSReq: name, type, charset and data.
 */
public class MMSContentInfoVO {
	private String name = "";
	private String type = "";
	private int charset;
	private String data = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCharset() {
		return charset;
	}

	public void setCharset(int charset) {
		this.charset = charset;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
