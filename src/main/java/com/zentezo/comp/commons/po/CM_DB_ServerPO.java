package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

/**
 * One row of CM_DB_Server: a database that content types are routed to.
 */
@DBTable(key="dbId")
public class CM_DB_ServerPO {

	private String dbId;
	private String driver;
	private String connStr;

	public String getDbId() {
		return dbId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getConnStr() {
		return connStr;
	}

	public void setConnStr(String connStr) {
		this.connStr = connStr;
	}
}
