/*
 * Links a catalog to an authorized company identifier under an authId of its own, all three held
 * as plain strings behind getters and setters.
 */
package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

@DBTable(key="authId",keySeq="SEQ_CM_CATALOG_AUTHID")
public class Cm_Catalog_AuthPO {

	private String catalogId;
	
	private String authCoId;

	private String authId;
	
	public String getCatalogId() {
		return catalogId;
	}

	public String getAuthId() {
		return authId;
	}

	public void setAuthCoId(String authCoId) {
		this.authCoId = authCoId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public String getAuthCoId() {
		return authCoId;
	}
	
	
	
}
