/*
 * Records, per catalog, an upload status, the catalog name and an upload time, read and written
 * through plain accessors.
 */
package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

@DBTable(key="catalogId")
public class CM_Upload_NotifyPO {

	private String catalogId;
	
	/**
	 * Primitive int, so an unset status reads as 0.
	 */
	private int status;
	
	private String catalogName;
	
	private java.util.Date uploadTime;

	

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	/**
	 * Returns the stored Date object itself, so changes a caller makes to it show up in this
	 * record too.
	 */
	public java.util.Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(java.util.Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
