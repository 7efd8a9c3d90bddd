/*
 * Describes one database from CM_DB_Server: its ID, driver class and connection string, plus
 * public pool fields with fixed defaults. maxActive and maxIdle default to 5 and maxWait to 2000.
 * Only the three private fields have accessors.
 */
package com.zentezo.comp.commons.connmgr.db;

import com.zentezo.comp.commons.po.CM_DB_ServerPO;

/**
 * <p>Title: DBConfig.java</p> 
 * <p>Description: 数据源配置信息（连接池参数）</p>
 */
public class DBConfig {

	private String dbId;

	private String driver;

	private String connStr;

	public int maxActive = 5;

	public long maxWait = 2000;

	public byte whenExhaustedAction = 1;

	public int maxIdle = 5;

	/**
	 * <p>Description: 从CM_DB_Server记录取得数据源配置，连接池参数保持默认值</p>
	 */
	public void translate(CM_DB_ServerPO po) {
		this.dbId = po.getDbId();
		this.driver = po.getDriver();
		this.connStr = po.getConnStr();
	}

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
