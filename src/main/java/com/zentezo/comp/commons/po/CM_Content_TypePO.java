package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

/**
 * One row of CM_Content_Type: the database (dbId) and the resource server (hostId) of a content type.
 */
@DBTable(key="contentType")
public class CM_Content_TypePO {

	private String contentType;
	private String dbId;
	private String hostId;

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getDbId() {
		return dbId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}
}
