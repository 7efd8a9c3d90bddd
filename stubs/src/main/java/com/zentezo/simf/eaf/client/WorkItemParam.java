/*
 * Stand-in for the work-item query parameter of the SIMF framework (the maker's own, not served).
 */
package com.zentezo.simf.eaf.client;

public class WorkItemParam {

	private String staffId;

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}
}
