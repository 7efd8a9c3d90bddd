package com.zentezo.comp.commons.as;

/**
 * One property of a response result: its name and value.
 */
public class CoupleVo {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
