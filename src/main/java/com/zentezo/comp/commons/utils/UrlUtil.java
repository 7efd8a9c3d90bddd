/*
 * Converts a URL between its internal and public forms by swapping the host:port part, using the
 * cm_Resource_server table that pairs internal URLs with public ones. getWwwUrl and getInternalUrl
 * cut out the text between "//" and the next "/". They then look up the matching row through a
 * protected query method on a caller-supplied JDBC Connection, cut the same part out of the URL
 * that comes back, and substitute it. The query methods accept exactly one matching row and throw
 * otherwise.
 */
package com.zentezo.comp.commons.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * url地址辅助类
 * 
 *
 */
 
public class UrlUtil {


	public UrlUtil() {

	}

	

	/**
	 * 根据内部url,返回前端url地址
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public String getWwwUrl(String url, Connection conn) throws Exception {
		String result = "";
		try {

			//1. 获取url的(ip:端口)部分
			String temp = url.substring(url.indexOf("//") + 2);
			// Keeps the text up to the first "/", or all of it when there is none, giving
			// "h:8080".
			String inIpPortStr = temp.indexOf("/") == -1 ? temp : temp.substring(0,temp.indexOf("/"));
			

			//2.从数据库中根据(ip:端口)的值换wwwurl
			String wwwUrl = getWwwUrlFromDB(inIpPortStr, conn);

			//3.从wwwurl中获取(ip:端口)的值
			String wwwUrlTemp = wwwUrl.substring(wwwUrl.indexOf("//") + 2);
			String outIpPortStr = wwwUrlTemp.indexOf("/") == -1 ? wwwUrlTemp : wwwUrlTemp.substring(0,wwwUrlTemp.indexOf("/"));
			
			//4.url中的(ip:端口)的值替换成对应wwwurl中的(ip:端口)的值
			result = url.replace(inIpPortStr, outIpPortStr);
			return result;

		} catch (Exception ex) {
			throw ex;

		} 
	}

	/**
	 * 根据前端url,返回内部url地址
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public String getInternalUrl(String url, Connection conn) throws Exception {
		String result = "";
		try {

			//1. 获取url的(ip:端口)部分
			String temp = url.substring(url.indexOf("//") + 2);
			String inIpPortStr = temp.indexOf("/") == -1 ? temp : temp.substring(0,temp.indexOf("/"));
			

			//2.从数据库中根据(ip:端口)的值换internalurl
			String internalUrl = getInternalUrlFromDB(inIpPortStr, conn);

			//3.从internalurl中获取(ip:端口)的值
			String internalUrlTemp = internalUrl.substring(internalUrl.indexOf("//") + 2);
			String outIpPortStr = internalUrlTemp.indexOf("/") == -1 ? internalUrlTemp : internalUrlTemp.substring(0,internalUrlTemp.indexOf("/"));
			
			//4.url中的(ip:端口)的值替换成对应internalurl中的(ip:端口)的值
			result = url.replace(inIpPortStr, outIpPortStr);
			return result;
			
		} catch (Exception ex) {
			throw ex;

		} 
	}

	protected String getWwwUrlFromDB(String ipPortStr, Connection conn) throws Exception{
		String wwwUrl = "";
		ResultSet rs = null;
		PreparedStatement stmt = null;
		StringBuffer sqlStr = new StringBuffer();
		sqlStr.append("select rs.wwwurl from cm_Resource_server rs where ");
		// instr(...,'/',1,2) and instr(...,'/',1,3) give the positions of the second and third
		// slash, so substr picks out the host:port between them, the same part the Java code cuts
		// from the URL.
		sqlStr.append("substr(rs.internalurl, instr(rs.internalurl,'/',1,2)+1,");
		sqlStr.append("(instr(rs.internalurl,'/',1,3)-instr(rs.internalurl,'/',1,2)-1))");
		sqlStr.append("=?");

		try {
 			stmt = conn.prepareStatement(sqlStr.toString());
 			// The host:port is bound as a parameter rather than joined into the SQL text.
 			stmt.setString(1, ipPortStr);
 			rs = stmt.executeQuery();

			int count = 0;
			// All rows are read so they can be counted; when there is one row, its value is kept.
			while(rs.next()) {
				wwwUrl = rs.getString(1);
				count++;
			}
			// Exactly one matching row is accepted: more means the host:port is not unique, and
			// none means there is no mapping.
			if (count >1) {
				throw new Exception("数据库记录的internalurl字段的(ip:端口号)不唯一");
			} else if (count < 1) {
				throw new Exception("数据库中没有相对应的记录");
			} else {
				return wwwUrl;
			}
 		} catch(Exception ex) {
 			throw ex;
		} finally {
			// Only the result set and statement are closed; the Connection belongs to the caller.
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	protected String getInternalUrlFromDB(String ipPortStr, Connection conn) throws Exception{
		String internalUrl = "";
		ResultSet rs = null;
		PreparedStatement stmt = null;
		StringBuffer sqlStr = new StringBuffer();
		sqlStr.append("select rs.internalurl from cm_Resource_server rs where ");
		sqlStr.append("substr(rs.wwwurl, instr(rs.wwwurl,'/',1,2)+1,");
		sqlStr.append("(instr(rs.wwwurl,'/',1,3)-instr(rs.wwwurl,'/',1,2)-1))");
		sqlStr.append("=?");

		try {
 			stmt = conn.prepareStatement(sqlStr.toString());
 			stmt.setString(1, ipPortStr);
 			rs = stmt.executeQuery();

 			int count = 0;
			while(rs.next()) {
				internalUrl = rs.getString(1);
				count++;
			}
			if (count >1) {
				throw new Exception("数据库记录的wwwurl字段的(ip:端口号)不唯一");
			} else if (count < 1) {
				throw new Exception("数据库中没有相对应的记录");
			} else {
				return internalUrl;
			}
 		} catch(Exception ex) {
 			throw ex;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	public void test() {
		Connection conn = null;
		try { 
		    // This driver gets its own connection and releases it through DBHandler in finally.
		    conn =  DBHandler.getConnection();
            String url = "http://203.0.113.10:41000/rscms1/304/1985/1985_4.mid";
			String outurl = getInternalUrl(url, conn);
			System.out.println(outurl);
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			DBHandler.close(conn);
		}
	}
	
}
