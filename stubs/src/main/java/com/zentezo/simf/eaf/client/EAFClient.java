/*
 * Stand-in for the EAF client of the SIMF framework (the maker's own, not served). It answers
 * staff and department queries from an in-memory directory that the caller fills.
 */
package com.zentezo.simf.eaf.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EAFClient {

	private final Map<String, Staff> staffs = new ConcurrentHashMap<String, Staff>();

	private final Map<String, Department> departments = new ConcurrentHashMap<String, Department>();

	public void addStaff(Staff staff) {
		staffs.put(staff.getStaffId(), staff);
	}

	public void addDepartment(Department department) {
		departments.put(department.getDeptId(), department);
	}

	/** The staff member with this ID, or null when the directory has none. */
	public Staff staffDetailQuery(String staffId) {
		return staffs.get(staffId);
	}

	/** The department with this ID, or null when the directory has none. */
	public Department deptDetailQuery(String deptId) {
		return departments.get(deptId);
	}
}
