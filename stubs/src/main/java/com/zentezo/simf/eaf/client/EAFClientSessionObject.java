/*
 * Stand-in for the EAF session object of the SIMF framework (the maker's own, not served): kept
 * in the HTTP session under "EAFClientSessionObject", it holds the signed-in staff member.
 */
package com.zentezo.simf.eaf.client;

public class EAFClientSessionObject {

	private Staff staff;

	public EAFClientSessionObject(Staff staff) {
		this.staff = staff;
	}

	public Staff getStaff() {
		return staff;
	}
}
