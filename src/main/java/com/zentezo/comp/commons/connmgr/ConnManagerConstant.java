/*
 * Keys and defaults for ConnManager.properties, which DataAccessManager reads from its config
 * directory.
 */
package com.zentezo.comp.commons.connmgr;

public class ConnManagerConstant {
	public static final String CONN_PROPERTIES_FILE = "ConnManager.properties";

	public static final String MASTERDB_KEY = "MASTER";
	
	public static final String MASTERDB_CONNURI = "master.db.uri";
	
	/**
	 * The value of this key is itself a property key: the master driver class is read from the
	 * property it names.
	 */
	public static final String MASTERDB_TYPE = "master.db.type";
	public static final String MASTERDB_MAXACTIVE = "master.db.pool.maxactive";
	public static final String MASTERDB_MAXWAIT = "master.db.pool.maxwait";
	public static final String MASTERDB_MAXIDLE = "master.db.pool.maxidle";
	public static final String MASTERDB_WHEN_EXHAUSTED_ACTION = "master.db.pool.whenExhaustedAction";
		
	/**
	 * These intervals are given in seconds; DataAccessManager multiplies them by 1000.
	 */
	public static final String THREAD_INTERVAL_CONTENTTYPE = "interval.check.contentType2Source";
	public static final String THREAD_INTERVAL_RSCONFIG = "interval.check.resourceconfig";
	public static final String THREAD_INTERVAL_DBCONFIG = "interval.check.datasource";
	
	/**
	 * 300000 ms (five minutes), used when an interval is missing or is not a number.
	 */
	public static final long DEFAULT_THREAD_INTERVAL = 5 * 60 * 1000;
	
	public static final String PRINT_HELPER_CONFIG = "isprint";
	
}
