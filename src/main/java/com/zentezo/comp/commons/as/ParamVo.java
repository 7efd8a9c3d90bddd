/*
 * Holds one request parameter: its name, its comparison operator and its value. Each field
 * defaults to an empty string rather than null.
 */
package com.zentezo.comp.commons.as;

/**
 * One request parameter: name, compare operator and value.
 */
public class ParamVo {

	private String name = "";
	private String compareOp = "";
	private String value = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompareOp() {
		return compareOp;
	}

	public void setCompareOp(String compareOp) {
		this.compareOp = compareOp;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
