package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

/**
 * One row of Om_Company, found by its companyCode.
 */
@DBTable(key="companyID")
public class Om_CompanyPO {

	private String companyID;

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}
}
