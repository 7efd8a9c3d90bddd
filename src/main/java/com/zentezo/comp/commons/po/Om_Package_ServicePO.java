/*
 * Links a package to one sub-product and stores the division rate between them.
 */
package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

@DBTable(key="packageId:subProductId")
public class Om_Package_ServicePO {
	
	private String packageId;

	private String subProductId;
	
	/**
	 * An int with no unit or range check; it reads 0 when never set.
	 */
	private int    divisionRate;

	public String getSubProductId() {
		return subProductId;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setDivisionRate(int divisionRate) {
		this.divisionRate = divisionRate;
	}

	public void setSubProductId(String subProductId) {
		this.subProductId = subProductId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public int getDivisionRate() {
		return divisionRate;
	}
	
	
}
