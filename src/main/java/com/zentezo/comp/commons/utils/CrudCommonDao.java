/*
 * Generates and runs SQL for one entity class E. The DBTable annotation supplies the table name,
 * key columns and key sequence, and the bean's property map supplies the column list. The
 * constructor builds every SQL template once from a prototype instance, and colOrders fixes one
 * column order shared by the insert and update templates, parameter binding and result parsing.
 * Key values, conditions, ordering and paging bounds are spliced in by replacing ## placeholders,
 * while column values go through PreparedStatement parameters. The data methods take a
 * caller-owned Connection, and the generated SQL uses Oracle sequences, dual and rownum.
 */
package com.zentezo.comp.commons.utils;

import com.zentezo.comp.commons.exception.DBException;

import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * <p>
 * Title:通用的crud工具类
 * </p>
 * 
 */
public class CrudCommonDao<E> {
	/**
	 * 定义在sql中的关键字：主键
	 */
	final private static String KEY_VAR = "##ID##";
	/**
	 * Placeholders in querySql and qSumSql, each replaced once per call with replaceFirst.
	 */
	final private static String CONDITION = "##condition##";
	final private static String ORDER = "##order##";
	final private static String QBEGIN = "##iBegin##";
	final private static String QEND = "##iEnd##";

	/**
	 * 持有的实体
	 */
	private E vo = null;

	/**
	 * 表名
	 */
	private String tableName = null;
	/**
	 * 主键
	 */
	private String[] keyName = null;
	/**
	 * 主键的sequence名字
	 */
	private String keySeqName = null;

	/**
	 * Templates built once in the constructor; the select, delete and update templates hold one
	 * KEY_VAR placeholder per key column.
	 */
	private String insertSql = null;
	private String deleteSql = null;
	private String updateSql = null;
	private String selectSql = null;
	private String querySql = null;
	private String qSumSql = null;
	/**
	 * 生产PK的sql语句 例如：
	 * select content_seq.nextVal as PK from dual
	 */
	private String genPKSql = null;

	/**
	 * 列序列，从e中转换得到
	 */
	private String[] colOrders = null;
	
	/**
	 * 生成主键equal条件
	 * 
	 * @return
	 */
	private String genKeyCondition() {
		// For the key A:B this yields A='##ID##' and B='##ID##' ; each placeholder sits inside
		// quotes, so key values are compared as SQL string literals.
		StringBuffer sb = new StringBuffer(32);
		sb.append(this.keyName[0]).append("='" + KEY_VAR + "' ");
		for (int i = 1; i < this.keyName.length; i++) {
			sb.append("and ").append(this.keyName[i]).append("='" + KEY_VAR + "' ");
		}
		return sb.toString();
	}

	/**
	 * 主键值转成sql字符串字面量中的安全形式，并可作为replaceFirst的替换串
	 * 
	 * @param key
	 * @return
	 */
	private static String quoteKey(String key) {
		// Doubling single quotes keeps the value inside its literal, and quoteReplacement escapes
		// backslash and dollar so replaceFirst inserts the value as written; for example O'Brien
		// becomes O''Brien.
		return Matcher.quoteReplacement(key.replace("'", "''"));
	}

	/**
	 * 构造函数
	 * 
	 * @param vo
	 * @throws DBException
	 */
	public CrudCommonDao(E vo) throws DBException {
		try {
			this.vo = vo;
			this.tableName = getTableName();

			// Several key columns are written in the annotation separated by colons, and that
			// order is the order in which keys must be passed.
			this.keyName = vo.getClass().getAnnotation(DBTable.class).key().split(":");

			this.keySeqName = vo.getClass().getAnnotation(DBTable.class).keySeq();
			// colOrders must exist before the insert and update templates are built from it.
			this.colOrders = buildColOrders();
			
			this.genPKSql = "select " + this.keySeqName + ".nextVal as PK from dual";
			
			this.insertSql = buildInsertSql();
			this.updateSql = buildUpdateSql();
			this.selectSql = "select * from " + this.tableName + " where " + this.genKeyCondition();
			this.deleteSql = "delete from " + this.tableName + " where " + this.genKeyCondition();
			// Paging wraps the filtered, ordered query so that rownum is numbered after ordering;
			// query fills the placeholders.
			this.querySql = "select * from (select rownum as row_num, t.* from (select * from "
					+ this.tableName + " t where " + CONDITION + ORDER + " ) t) where row_num >="
					+ QBEGIN + QEND;
			this.qSumSql = "select count(*) from " + this.tableName + " where " + CONDITION;

		} catch (DBException e) {
			throw e;
		} catch (Throwable ex) {
			throw new DBException("CrudCommonDao(E) exception, E=" + this.vo, ex);
		}
	}
	

	/**
	 * 生产列序列：列名
	 * 
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private String[] buildColOrders() throws Exception {
		Map rec = new HashMap();
		// HashMap key order is unspecified, but it is read only once here and stored, so every
		// template and binding loop uses the same order.
		MapBeanConvertor.beanToMap(null, this.vo, rec);
		String[] ss = new String[rec.keySet().size()];
		Iterator it = rec.keySet().iterator();
		int i = 0;
		while (it.hasNext()) {
			ss[i] = (String) it.next();
			i++;
		}

		return ss;
	}

	/**
	 * 生产update sql语句
	 * 
	 * @return
	 * @throws Exception
	 */
	private String buildUpdateSql() throws Exception {
		// 组装sql
		StringBuffer sb = new StringBuffer("update ");
		sb.append(this.tableName);

		sb.append(" set \n");

		for (int i = 0; i < this.colOrders.length; i++) {
			sb.append(this.colOrders[i]).append(" = ?");
			if (i < this.colOrders.length - 1)
				sb.append(",\n");
		}

		// SET columns bind parameters 1 to n; the WHERE keys are not parameters but KEY_VAR
		// placeholders that update fills.
		sb.append("\nwhere ").append(this.genKeyCondition());

		return sb.toString();

	}

	/**
	 * 生产insert sql语句
	 * 
	 * @return
	 * @throws Exception
	 */
	private String buildInsertSql() throws Exception {
		// 组装sql
		StringBuffer sb = new StringBuffer("insert into ");
		sb.append(this.tableName);

		sb.append(" (");
		
		// Column names and ? markers are built side by side, so the nth name matches the nth
		// parameter.
		StringBuffer sbV = new StringBuffer("\n VALUES (");
		for (int i = 0; i < this.colOrders.length; i++) {
			sb.append(this.colOrders[i]);
			sbV.append('?');
			if (i < this.colOrders.length - 1) {
				sb.append(",\n");
				sbV.append(",\n");
			}
		}
		sb.append(')');
		sbV.append(')');	
		sb.append(sbV);
		return sb.toString();

	}

	/**
	 * 生产db的pk
	 * 
	 * @return
	 * @throws Exception
	 */
	private String genDBPK(Connection cn) throws Exception {
		ResultSet rs = null;
		Statement stmt = null;
		try {
			stmt = cn.createStatement();
			rs = stmt.executeQuery(this.genPKSql);

			// An empty result from the sequence query is reported as an exception rather than
			// returned as null.
			if (!rs.next())
				throw new Exception("no record -- ResultSet.next() is false! sql=" + this.genPKSql);
			// The key is read as a String whatever the column type, since keys are handled as
			// strings throughout.
			return rs.getString(1);
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * 删除数据
	 * 
	 * @param keys
	 * @throws DBException
	 */
	public void delete(Connection cn, String... keys) throws DBException {
		// The key count must match the annotation's key list: with fewer keys a placeholder would
		// stay in the SQL, and with more keys the extras would be ignored.
		if (keys.length != this.keyName.length)
			throw new DBException("input keys.length != table.PKs.length!");

		String sql = this.deleteSql;
		// Each key fills the next remaining placeholder, so keys go in annotation order.
		for (String key : keys)
			sql = sql.replaceFirst(KEY_VAR, quoteKey(key));

		Statement stmt = null;
		try {
			// 创建Statement
			stmt = cn.createStatement();
			// 执行语句,返回值为影响的数据库条数

			stmt.executeUpdate(sql);
		} catch (Exception e) {
			if (e instanceof DBException)
				throw (DBException) e;
			throw new DBException("delete() exception! sql=" + sql + ", e=" + e, e);
		} finally {
			this.close(stmt, null);
		}
	}

	/**
	 * 值更新操作
	 * 
	 * @param cn
	 * @param record
	 * @throws DBException
	 */
	@SuppressWarnings("unchecked")
	public void update(Connection cn, E record) throws DBException {
		PreparedStatement ps = null;
		String sql = this.updateSql;
		try {
			// 生产：列名=column名
			Map rec = new HashMap();
			// Key values come from the same property map as the column values and are cast to
			// String, so key properties must hold strings.
			MapBeanConvertor.beanToMap(null, record, rec);
			
			// 组装sql
			// 放入key属性
			for (int i = 0; i < this.keyName.length; i++) {
				String keyV = (String) rec.get(keyName[i]);
				sql = sql.replaceFirst(KEY_VAR, quoteKey(keyV));
			}


			ps = cn.prepareStatement(sql);

			// Every column, keys included, is set from the record, and parameter i+1 matches the
			// ith name in the SET list.
			for (int i = 0; i < this.colOrders.length; i++) {
				Object colV = rec.get(this.colOrders[i]);
				setPsParam(ps, i + 1, colV, this.colOrders[i]);
			}

			ps.executeUpdate();
		} catch (Exception e) {
			if (e instanceof DBException)
				throw (DBException) e;
			throw new DBException("update() exception! sql=" + sql + ", e=" + e, e);
		} finally {
			this.close(ps, null);
		}
	}

	/**
	 * 实现按照orderCol定序的批量查询，iBegin从1开始
	 * 
	 * @param cn
	 * @param condition
	 *            查询条件，例如：author=? and p_name like '%abc%'
	 * @param orderCol
	 * @param asc
	 * @param iBegin
	 *            查询开始条数
	 * @param iSize
	 *            查询条数
	 * @return List<E> 正常返回查询结果，无结果时为空列表
	 * @throws DBException
	 */
	public List<E> query(Connection cn, String condition, String orderCol, boolean asc, int iBegin, int iSize)
			throws DBException {

		// 组装sql
		String sql = this.querySql.replaceFirst(CONDITION, condition == null ? "1=1" : Matcher.quoteReplacement(condition));

		// orderCol is placed as written; with no column the placeholder becomes empty and no order
		// by clause is added.
		String orderStr = "";
		if (orderCol != null)
			orderStr = " order by " + orderCol + (asc ? " asc" : " desc");
		sql = sql.replaceFirst(ORDER, orderStr);

		// Row numbers start at 1: an iBegin below 1 is clamped, and an iSize of 0 or less drops
		// the upper bound. Example: iBegin 11 and iSize 10 give row_num >=11 and row_num<21, which
		// is rows 11 to 20.
		int begin = iBegin < 1 ? 1 : iBegin;
		sql = sql.replaceFirst(QBEGIN, String.valueOf(begin));
		sql = sql.replaceFirst(QEND, (iSize > 0 ? " and row_num<" + (iSize + begin) : ""));
		Statement stmt = null;
		ResultSet rs = null;
		try {
			// 创建Statement
			stmt = cn.createStatement();
			// 执行语句，返回一个结果集
			rs = stmt.executeQuery(sql);
			// 解析结果集
			List<E> list = new ArrayList<E>();
			// Each row becomes a new E; an empty result gives an empty list, never null.
			while (rs.next())
				list.add(parseRsToE(rs));

			return list;
		} catch (Exception e) {
			if (e instanceof DBException)
				throw (DBException) e;
			throw new DBException("query() exception! sql=" + sql + ", e=" + e, e);
		} finally {
			this.close(stmt, rs);
		}
	}

	/**
	 * @param cn
	 * @param condition
	 *            查询条件，例如：author=? and p_name like '%abc%'
	 * @return
	 * @throws DBException
	 */
	public int count(Connection cn, String condition) throws DBException {
		// A null condition matches every row through 1=1. Otherwise the text is inserted as
		// written, only escaped for replaceFirst, so it must be valid SQL for this table.
		String sql = this.qSumSql.replaceFirst(CONDITION, condition == null ? "1=1" : Matcher.quoteReplacement(condition));

		Statement stmt = null;
		ResultSet rs = null;
		int count = 0;
		try {
			// 创建Statement
			stmt = cn.createStatement();
			// 执行语句，返回一个结果集
			rs = stmt.executeQuery(sql);
			// count(*) without grouping yields one row; the if only guards reading it.
			if (rs.next())
				count = rs.getInt(1);

			return count;
		} catch (Exception e) {
			if (e instanceof DBException)
				throw (DBException) e;
			throw new DBException("count() exception! sql=" + sql + ", e=" + e, e);
		} finally {
			this.close(stmt, rs);
		}
	}

	/**
	 * 按照主键，查询E实体
	 * 
	 * @param cn
	 * @param keys
	 *            主键列表
	 * @return
	 * @throws DBException
	 */
	public E find(Connection cn, String... keys) throws DBException {

		if (keys.length != this.keyName.length)
			throw new DBException("input keys.length != table.PKs.length!");

		String sql = this.selectSql;
		for (String key : keys) {
			// Null keys are refused here, before any SQL is built.
			if (key == null)
				throw new DBException("input key is null! ");
			sql = sql.replaceFirst(KEY_VAR, quoteKey(key));
		}
		
		Statement stmt = null;
		ResultSet rs = null;
		try {
			// 创建Statement
			stmt = cn.createStatement();
			// 执行语句，返回一个结果集
			rs = stmt.executeQuery(sql);
			// 解析结果集
			if (!rs.next())
				return null;
			// Only the first row is mapped, and a missing row returns null rather than throwing.
			return parseRsToE(rs);
		} catch (Exception e) {
			if (e instanceof DBException)
				throw (DBException) e;
			throw new DBException("find() exception! sql=" + sql + ", e=" + e, e);
		} finally {
			this.close(stmt, rs);
		}
	}

	@SuppressWarnings("unchecked")
	private E parseRsToE(ResultSet rs) throws Exception {
		// The class needs an accessible no-argument constructor; the prototype's runtime class
		// decides the type that is created.
		E ret = (E) this.vo.getClass().newInstance();
		for (int i = 0; i < this.colOrders.length; i++) {
			// 生产setXXX方法
			Method m = genSetXXX(this.vo.getClass(), this.colOrders[i]);
			// The setter's parameter type picks the ResultSet getter, and columns are read by
			// name, so the result columns must carry the property names.
			Class type = m.getParameterTypes()[0];
			// 找到context中的字段
			if (String.class.isAssignableFrom(type)) {
				try {
					String value = rs.getString(this.colOrders[i]);
					m.invoke(ret, value);
				} catch (Exception e) {
					throw new DBException(
							"rs.getString('" + this.colOrders[i] + "') exception! ", e);
				}
			} else if (int.class.isAssignableFrom(type)) {
				try {
					// For the numeric branches, SQL NULL reads as 0, as JDBC defines.
					int value = rs.getInt(this.colOrders[i]);
					m.invoke(ret, value);
				} catch (Exception e) {
					throw new DBException("rs.getInt('" + this.colOrders[i] + "') exception! ", e);
				}
			} else if (long.class.isAssignableFrom(type)) {
				try {
					long value = rs.getLong(this.colOrders[i]);
					m.invoke(ret, value);
				} catch (Exception e) {
					throw new DBException("rs.getLong('" + this.colOrders[i] + "') exception! ", e);
				}
			} else if (Date.class.isAssignableFrom(type)) {
				try {
					// getTimestamp keeps the time of day, and a Timestamp is a Date, so it fits
					// the setter.
					Date value = rs.getTimestamp(this.colOrders[i]);
					m.invoke(ret, value);
				} catch (Exception e) {
					throw new DBException(
							"rs.getTimestamp('" + this.colOrders[i] + "') exception! ", e);
				}
			} else if (float.class.isAssignableFrom(type)) {
				try {
					float value = rs.getFloat(this.colOrders[i]);
					m.invoke(ret, value);
				} catch (Exception e) {
					throw new DBException("rs.getFloat('" + this.colOrders[i] + "') exception! ", e);
				}
			} else if (double.class.isAssignableFrom(type)) {
				try {
					double value = rs.getDouble(this.colOrders[i]);
					m.invoke(ret, value);
				} catch (Exception e) {
					throw new DBException("rs.getDouble('" + this.colOrders[i] + "') exception! ", e);
				}
			} else if (Blob.class.isAssignableFrom(type)) {
				try {
					Blob value = rs.getBlob(this.colOrders[i]);
					m.invoke(ret, value);
				} catch (Exception e) {
					throw new DBException("rs.getBlob('" + this.colOrders[i] + "') exception! ", e);
				}
			} else {
				// Any other setter type, boxed numbers included, stops parsing with an exception.
				throw new Exception("unknown type! col=" + this.colOrders[i] + ", type=" + type);
			}
		}
		return ret;
	}

	/**
	 * 执行insert并返回pk
	 * 
	 * @param cn
	 * @param record
	 * @return
	 * @throws DBException
	 */
	public String insert(Connection cn, E record) throws DBException {

		PreparedStatement ps = null;
		try {
			// 生产：列名=column名
			Map<String, Object> rec = new HashMap<String, Object>();
			// The record's properties are gathered first. Unless the annotation names
			// NONE_SEQ_KEY, the first key is then replaced by the next sequence value, fetched on
			// the same connection.
			MapBeanConvertor.beanToMap(null, record, rec);
			// 塞入KEY
			if (!DBTable.NONE_SEQ_KEY.equals(this.keySeqName))
				rec.put(keyName[0], genDBPK(cn));

			ps = cn.prepareStatement(this.insertSql);

			for (int i = 0; i < this.colOrders.length; i++) {
				Object colV = rec.get(this.colOrders[i]);
				setPsParam(ps, i + 1, colV, this.colOrders[i]);
			}

			// Only a single-column key is returned, as the String held in the record map;
			// composite keys return null.
			ps.executeUpdate();

			// 返回PK，组合主键时返回null
			if (keyName.length == 1)
				return (String) rec.get(keyName[0]);
		} catch (Exception e) {
			if (e instanceof DBException)
				throw (DBException) e;
			throw new DBException("insert() exception! sql=" + this.insertSql + ", e=" + e, e);
		} finally {
			this.close(ps, null);
		}
		return null;
	}

	private void setPsParam(PreparedStatement ps, int i, Object colV, String colName)
			throws Exception {
		// 空指针PreparedStatement 在 setXXX(i, null) set
		if (colV == null) {
			// 通过colName 返回的类型模拟一个空指针
			Class colType = getAttributeType(colName);
			// Null values need a typed setter, so String, Date and Blob types, found through the
			// getter, get setString, setDate or setBlob with null.
			if (String.class.isAssignableFrom(colType))
				ps.setString(i, null);
			if (Date.class.isAssignableFrom(colType))
				ps.setDate(i, null);
			if (Blob.class.isAssignableFrom(colType))
				ps.setBlob(i, (Blob) null);
			return;
		}

		if (colV instanceof Integer)
			ps.setInt(i, ((Integer) colV).intValue());

		if (colV instanceof Long)
			ps.setLong(i, ((Long) colV).longValue());

		if (colV instanceof String)
			ps.setString(i, (String) colV);

		// Any Date is bound as a Timestamp, so the time of day is kept.
		if (colV instanceof Date)
			ps.setTimestamp(i, new Timestamp(((Date) colV).getTime()));

		if (colV instanceof Float)
			ps.setFloat(i, ((Float) colV).floatValue());

		if (colV instanceof Double)
			ps.setDouble(i, ((Double) colV).doubleValue());

		if (colV instanceof Blob)
			ps.setBlob(i, (Blob) colV);
	}

	private Class getAttributeType(String colName) throws SecurityException, NoSuchMethodException {
		// Capitalises the first letter, so contentType leads to getContentType, which must be
		// public because getMethod only finds public methods.
		String s = colName.substring(0, 1).toUpperCase() + colName.substring(1);
		Method md = this.vo.getClass().getMethod("get" + s);
		return md.getReturnType();
	}

	/**
	 * 获取表名DBTable
	 * 
	 * @return
	 */
	private String getTableName() {
		String tName = this.vo.getClass().getAnnotation(DBTable.class).tableName();
		if (DBTable.AUTO_TABLE_NAME.equals(tName)) {
			String className = this.vo.getClass().getName();
			// AUTO_TABLE_NAME uses the simple class name minus its last two characters:
			// Cm_CatalogPo becomes Cm_Catalog.
			className = className.substring(className.lastIndexOf(".") + 1, className.length() - 2);
			return className;
		}
		return tName;
	}

	/**
	 * 生产setXXX方法
	 * 
	 * @param cl
	 * @param attriName
	 *            属性名
	 * @return
	 * @throws Exception
	 */
	private Method genSetXXX(Class cl, String attriName) throws Exception {
		String s = ("set" + attriName);

		Method[] ms = cl.getMethods();
		for (int i = 0; i < ms.length; i++) {
			// The first public method whose name equals set plus the property, ignoring case, is
			// taken; overloads are not told apart.
			if (ms[i].getName().equalsIgnoreCase(s)) {
				return ms[i];
			}
		}
		throw new Exception("not find Method for attri=" + attriName);

	}

	/**
	 * Prints each argument as test=value; only main calls it.
	 */
	private static void test(String... tests) {
		for (String test : tests) {
			System.out.println("test=" + test);
		}
	}

	private void close(Statement stmt, ResultSet rs) {
		try {
			// The result set is closed before its statement. Close failures are printed, not
			// thrown, so they never hide the method's own result or exception.
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
			System.out.println("close Exception! E=" + vo.getClass() + ToStringUtil.toString(e));
		}
	}

	/**
	 * 测试
	 * 
	 * @param s
	 * @throws Exception
	 */
	public static void main(String[] s) throws Exception {

		test("1");

	}

}
