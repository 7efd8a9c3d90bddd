/*
 * Stand-in for the EAF staff record of the SIMF framework (the maker's own, not served).
 */
package com.zentezo.simf.eaf.client;

public class Staff {

	private String staffId;
	private String loginName;
	private String staffName;
	private String mainDeptId;

	public Staff(String staffId, String loginName, String staffName, String mainDeptId) {
		this.staffId = staffId;
		this.loginName = loginName;
		this.staffName = staffName;
		this.mainDeptId = mainDeptId;
	}

	public String getStaffId() {
		return staffId;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getStaffName() {
		return staffName;
	}

	public String getMainDeptId() {
		return mainDeptId;
	}
}
