/*
 * Supplies JDBC connections from one of two places. The default path lazily builds an iBatis
 * SqlMap once, from SqlMapConfig.xml on the classpath or from a file path, and draws from its
 * current data source. The catalog path maps a catalogId to a content type and asks ConnUtils.
 * When tracing is on, each default-source connection is stored with an exception whose stack shows
 * where it was requested. close() drops that record and dump() lists the ones still open. All
 * state is static and shared by every caller.
 */
package com.zentezo.comp.commons.utils;

import com.zentezo.comp.commons.connmgr.ConnUtils;
import com.zentezo.comp.commons.exception.DBException;
import com.ibatis.common.resources.Resources;
import com.ibatis.db.sqlmap.SqlMap;
import com.ibatis.db.sqlmap.XmlSqlMapBuilder;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class DBHandler {
	private DBHandler() {}

	/**
	 * Null until the first initDB succeeds; after that it never changes, since both overloads skip
	 * building when it is set.
	 */
	private static SqlMap sqlMap = null;

	/**
	 * Only affects connections taken after it changes; catalog connections are never traced.
	 */
	private static boolean isTrace = false;

	/**
	 * Keyed by Connection.toString(); close() removes by the same key, so an entry lives from
	 * allocation until close.
	 */
	private static Map<String, Tracer> traceMap = new Hashtable<String, Tracer>();

	/**
	 * The exception is never thrown; it only captures the stack at allocation for dump().
	 */
	private static class Tracer {
		public Tracer(Connection conn, Exception trace) {
			cn = conn;
			tracer = trace;

		}

		public Connection cn;

		public Exception tracer;
	}

	public static void setTraceConnAlloc(boolean trace) {
		isTrace = trace;
	}

	/**
	 * Synchronized with a recheck of null, so concurrent first callers build the SqlMap once; any
	 * later call of either overload does nothing.
	 */
	public synchronized static void initDB() throws DBException {
		if (sqlMap == null) {
			try {
				Reader res = Resources.getResourceAsReader("SqlMapConfig.xml");
				sqlMap = XmlSqlMapBuilder.buildSqlMap(res);
			} catch (IOException ex) {
				ex.printStackTrace();
				throw new DBException("读取ibatis配置文件异常！文件名＝SqlMapConfig.xml", ex);

			}
		}

	}

	/**
	 * Reads from a filesystem path instead of the classpath; if a SqlMap already exists the path
	 * is ignored.
	 */
	public synchronized static void initDB(String ibatisConfigFile)
			throws DBException {
		if (sqlMap == null) {
			try {
				Reader res = new FileReader(ibatisConfigFile);
				sqlMap = XmlSqlMapBuilder.buildSqlMap(res);
			} catch (IOException ex) {
				ex.printStackTrace();
				throw new DBException("读取ibatis配置文件异常！文件名＝SqlMapConfig.xml", ex);

			}
		}
	}

	private static void addToTracer(Connection cn) {
		traceMap.put(cn.toString(), new Tracer(cn, new RuntimeException(
				"tracer")));
	}

	public static Connection getConnection() throws DBException {
		// This unlocked check only spares the lock after startup; initDB repeats it under the
		// lock.
		if (sqlMap == null) {
			initDB();
		}

		Connection cn;
		try {
			cn = sqlMap.getCurrentDataSource().getConnection();

			if (isTrace) {
				addToTracer(cn);
			}
			return cn;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DBException("getConnection() error ", ex);
		}
	}

	/**
	 * The connection comes from ConnUtils for the catalog's content type rather than from the
	 * SqlMap; any failure is printed with the catalogId and wrapped in DBException.
	 */
	public static Connection getConnection(String catalogId) throws DBException {
		Connection cn = null;
		try {
			String contentType = ContentTypeHandler.getContentType(catalogId);
			cn = ConnUtils.getConnection(contentType);
		} catch (Exception e) {
			System.out
					.println("Failed to get Connection for this catalogId, the catalogId is "
							+ catalogId);
			e.printStackTrace();
			throw new DBException("getConnection() error ", e);
		}
		return cn;
	}

	public static SqlMap getSqlMap() {
		return sqlMap;
	}

	/**
	 * Null is ignored and a failing rollback is only printed, so cleanup code needs no extra try.
	 */
	public static void rollback(Connection conn) {

		try {
			if (conn != null)
				conn.rollback();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

	}

	public static String dump() throws Exception {
		Iterator it = traceMap.values().iterator();
		// The count in the header is the whole map size, which includes connections found closed
		// and skipped in the loop below.
		StringBuffer sb = new StringBuffer("=============== opened Connections dump ,num="
				+ traceMap.size() + " ===========\n");
		while (it.hasNext()) {
			Tracer t = (Tracer) it.next();

			if (t.cn.isClosed())
				continue;

			sb.append("--------------------------------\nConn = "
					+ t.cn.toString());
			String traceStr = ((t.tracer == null) ? "null" : ToStringUtil
					.toString(t.tracer));
			sb.append("\nTrace = " + traceStr)
					.append("-----------------------------------\n\n");

		}

		return sb.toString();
	}

	public static void close(Connection conn) {
		try {

			if (conn != null) {
				// The trace entry is removed before close is tried, so it goes even if close
				// throws; the SQLException is printed and swallowed.
				traceMap.remove(conn.toString());
				conn.close();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

	}
}
