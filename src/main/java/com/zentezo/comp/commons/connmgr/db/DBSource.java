/*
 * Wraps one Commons DBCP connection pool built from a DBConfig. setupDataSource loads the JDBC
 * driver, then wires a DriverManagerConnectionFactory, a GenericObjectPool and a
 * PoolableConnectionFactory together, and exposes the pool through a PoolingDataSource.
 * setupDataSource must run before getConnection, the count getters or destroy, since the pool and
 * data source fields stay null until then. A config changed through setConfig only affects a later
 * setupDataSource call.
 */
package com.zentezo.comp.commons.connmgr.db;

import com.zentezo.comp.commons.connmgr.Printer;

import java.sql.Connection;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * <p>Title: DBSource.java</p> 
 * <p>Description: 连接封装类（连接池）</p>
 */

public class DBSource {

	private DBConfig config;

	private ObjectPool connectionPool;

	private ConnectionFactory connectionFactory;

	private PoolableConnectionFactory poolableConnectionFactory;

	private PoolingDataSource dataSource;

	public DBSource(DBConfig config) {
		this.config = config;

	}

	/**
	 * <p>Description: 初始化连接池</p>
	 */
	public void setupDataSource() throws Exception {

		if (this.config == null) {
			throw new Exception("数据源配置为null，无法创建数据源。");
		}

		try {
			// 加载驱动类｡
			Class.forName(this.config.getDriver());
		} catch (ClassNotFoundException e) {
			Printer.println("Can not find dirver: " + this.config.getDriver());
			// The exception is rethrown after logging the driver name, which leaves all pool
			// fields unset.
			throw e;
		}

		// 创建一个ConnectionFactory，它负责为数据池创建一个数据库的连接｡
		this.connectionFactory = new DriverManagerConnectionFactory(this.config
				.getConnStr(), null);

		// 创建一个ObjectPool，它是连接池的数据结构
		// 并且被poolableConnectionFactory用来对数据进行池化处理｡
		this.connectionPool = new GenericObjectPool(null,
				this.config.maxActive, this.config.whenExhaustedAction,
				this.config.maxWait, this.config.maxIdle, true, true);

		// 创建PoolableConnectionFactory，它依靠connectionFactory来创建数据库连接，并且用connectionPool来对数据库连接实例进行池化｡
		poolableConnectionFactory = new PoolableConnectionFactory(
				connectionFactory, this.connectionPool, null, null, false, true);

		// 创建并返回一个PoolingDataSource数据源，它在底层利用了connectionPool
		dataSource = new PoolingDataSource(this.connectionPool);
		Printer.println("Master DB dataSource is created!");
	}

	public void destroy() throws Exception {
		// After the pool is closed, borrowing through getConnection fails.
		this.connectionPool.close();
	}

	/**
	 * <p>Description: 获取连接</p>
	 */
	public Connection getConnection() throws Exception {
		return this.dataSource.getConnection();
	}

	public int getNumActive() {
		return connectionPool.getNumActive();
	}

	public int getNumIdle() {
		return connectionPool.getNumIdle();
	}

	/**
	 * 获取连接池配置信息
	 */
	public DBConfig getConfig() {
		return config;
	}

	/**
	 * 更新连接池配置信息
	 */
	public void setConfig(DBConfig config) {
		this.config = config;
	}
}
