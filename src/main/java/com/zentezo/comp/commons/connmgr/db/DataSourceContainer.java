/*
 * Holds DBSource pools keyed by database id, plus a list of their configs that grows as pools are
 * added. Every access to the map locks on the map itself.
 */
package com.zentezo.comp.commons.connmgr.db;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>Title: DataSourceContainer.java</p> 
 * <p>Description: 数据源容器</p>
 */

public class DataSourceContainer {
	public DataSourceContainer() {
		dataSources = new HashMap();
		dbConfigs = new ArrayList();
	}

	/**
	 * Maps each database id to its DBSource.
	 */
	private HashMap dataSources = null;
	/**
	 * Holds the config of each added source in insertion order. Adding a source under an id
	 * already in use replaces the map entry but still appends another config.
	 */
	private ArrayList dbConfigs = null;

	/**
	 * <p>Description: 将初始化的连接池加入容器</p>
	 */
	public void addDataSource(String dbId, DBSource dataSource)
			throws Exception {
		synchronized (dataSources) {
			this.dataSources.put(dbId, dataSource);
			dbConfigs.add(dataSource.getConfig());
		}
	}

	/**
	 * <p>Description: 获取连接</p>
	 */
	public Connection getConnection(String dbId) throws Exception {
		synchronized (dataSources) {
			// The lock stays held while the pool hands out a connection, so a slow borrow delays
			// adds and removals.
			return ((DBSource) dataSources.get(dbId)).getConnection();
		}
	}

	public void destroy() throws Exception {
		synchronized (dataSources) {
			Iterator it = dataSources.values().iterator();
			// Each pool is closed, but every one stays in the map.
			while (it.hasNext())
				((DBSource) it.next()).destroy();
		}
	}

	public void destroyDataSource(String dbId) throws Exception {
		synchronized (dataSources) {
			// Only the map entry is removed, and dbConfigs is left as it was.
			DBSource ds = (DBSource) dataSources.remove(dbId);
			ds.destroy();
		}
	}

	public ArrayList getDbConfigs() {
		return dbConfigs;
	}

	public void setDbConfigs(ArrayList dbConfigs) {
		this.dbConfigs = dbConfigs;
	}
}
