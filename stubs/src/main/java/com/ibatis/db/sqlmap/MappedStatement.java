/*
 * Stand-in for iBATIS 1.x's com.ibatis.db.sqlmap.MappedStatement, which no registry serves.
 * Each #name# in the SQL is bound as a JDBC parameter from the parameter object: a bean property,
 * a Map key, or the object itself when it is a String, number or date. A simple result-class takes
 * the first column, java.util.HashMap takes each row as a map, any other class is filled through
 * setters matched to the column labels ignoring case.
 */
package com.ibatis.db.sqlmap;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MappedStatement {

	private static final Pattern PARAMETER = Pattern.compile("#(\\w+)#");

	private final String name;
	private final String sql;
	private final String resultClassName;
	private final String jdbcSql;
	private final List<String> parameterNames = new ArrayList<String>();

	MappedStatement(String name, String sql, String resultClassName) {
		this.name = name;
		this.sql = sql;
		this.resultClassName = resultClassName;
		Matcher m = PARAMETER.matcher(sql);
		while (m.find())
			parameterNames.add(m.group(1));
		this.jdbcSql = m.replaceAll("?");
	}

	public List executeQueryForList(Connection conn, Object parameter) throws SQLException {
		Class<?> type;
		try {
			type = getResultClass();
		} catch (ClassNotFoundException e) {
			throw new SQLException(name + ": unknown result-class " + resultClassName, e);
		}
		PreparedStatement ps = prepare(conn, parameter);
		try {
			ResultSet rs = ps.executeQuery();
			List<Object> rows = new ArrayList<Object>();
			while (rs.next())
				rows.add(toResult(rs, type));
			return rows;
		} finally {
			ps.close();
		}
	}

	/** The single row's result, or null when there is none; more than one row fails. */
	public Object executeQueryForObject(Connection conn, Object parameter) throws SQLException {
		List rows = executeQueryForList(conn, parameter);
		if (rows.size() > 1)
			throw new SQLException(name + " returned " + rows.size() + " rows where one was expected");
		return rows.isEmpty() ? null : rows.get(0);
	}

	public int executeUpdate(Connection conn, Object parameter) throws SQLException {
		PreparedStatement ps = prepare(conn, parameter);
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	String getName() {
		return name;
	}

	String getSql() {
		return sql;
	}

	Class<?> getResultClass() throws ClassNotFoundException {
		return resultClassName.length() == 0 ? null : Class.forName(resultClassName);
	}

	private PreparedStatement prepare(Connection conn, Object parameter) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(jdbcSql);
		try {
			for (int i = 0; i < parameterNames.size(); i++) {
				Object value = parameterValue(parameter, parameterNames.get(i));
				if (value instanceof Date && !(value instanceof java.sql.Timestamp))
					value = new java.sql.Timestamp(((Date) value).getTime());
				ps.setObject(i + 1, value);
			}
			return ps;
		} catch (SQLException e) {
			ps.close();
			throw e;
		}
	}

	private Object parameterValue(Object parameter, String property) throws SQLException {
		if (parameter == null || parameter instanceof String || parameter instanceof Number
				|| parameter instanceof Date)
			return parameter;
		if (parameter instanceof Map)
			return ((Map) parameter).get(property);
		try {
			String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
			for (Method m : parameter.getClass().getMethods()) {
				if (m.getParameterTypes().length == 0
						&& (m.getName().equals("get" + suffix) || m.getName().equals("is" + suffix)))
					return m.invoke(parameter);
			}
		} catch (Exception e) {
			throw new SQLException(name + ": reading #" + property + "# failed", e);
		}
		throw new SQLException(name + ": " + parameter.getClass().getName() + " has no property " + property);
	}

	private Object toResult(ResultSet rs, Class<?> type) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		if (type == null || type == String.class || Number.class.isAssignableFrom(type)
				|| Date.class.isAssignableFrom(type))
			return convert(rs.getObject(1), type == null ? Object.class : type);
		try {
			Object result = type.getDeclaredConstructor().newInstance();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				String label = meta.getColumnLabel(i);
				if (result instanceof Map) {
					((Map) result).put(label, rs.getObject(i));
					continue;
				}
				for (Method m : type.getMethods()) {
					if (m.getParameterTypes().length == 1 && m.getName().equalsIgnoreCase("set" + label)) {
						Object value = convert(rs.getObject(i), m.getParameterTypes()[0]);
						if (value != null || !m.getParameterTypes()[0].isPrimitive())
							m.invoke(result, value);
						break;
					}
				}
			}
			return result;
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException(name + ": filling " + resultClassName + " failed", e);
		}
	}

	private Object convert(Object value, Class<?> type) throws SQLException {
		if (value == null || type.isInstance(value))
			return value;
		if (type == String.class)
			return value.toString();
		if (value instanceof Number) {
			Number n = (Number) value;
			if (type == Integer.class || type == int.class)
				return n.intValue();
			if (type == Long.class || type == long.class)
				return n.longValue();
			if (type == Double.class || type == double.class)
				return n.doubleValue();
			if (type == Float.class || type == float.class)
				return n.floatValue();
			if (type == BigDecimal.class)
				return new BigDecimal(n.toString());
		}
		throw new SQLException(name + ": cannot turn " + value.getClass().getName() + " into " + type.getName());
	}
}
