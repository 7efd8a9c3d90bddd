/*
 * Stand-in for the EAF department record of the SIMF framework (the maker's own, not served): its
 * ID and named parameters such as companyCode.
 */
package com.zentezo.simf.eaf.client;

import java.util.HashMap;
import java.util.Map;

public class Department {

	private String deptId;

	private final Map<String, String> params = new HashMap<String, String>();

	public Department(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getParam(String name) {
		return params.get(name);
	}

	public void setParam(String name, String value) {
		params.put(name, value);
	}
}
