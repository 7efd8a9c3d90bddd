package com.zentezo.comp.commons.code;

/**
 * One state code of a CodeEnum: the code itself and the name shown for it.
 */
public class Code {

	private String code;
	private String name;

	public Code(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
