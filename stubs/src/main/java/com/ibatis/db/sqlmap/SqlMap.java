/*
 * Stand-in for iBATIS 1.x's com.ibatis.db.sqlmap.SqlMap, which no registry serves. Only the
 * members the project calls: the mapped statements by name and the configured data source.
 */
package com.ibatis.db.sqlmap;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

public class SqlMap {

	private final Map<String, MappedStatement> statements = new LinkedHashMap<String, MappedStatement>();

	private DataSource dataSource;

	public MappedStatement getMappedStatement(String name) {
		MappedStatement statement = statements.get(name);
		if (statement == null)
			throw new IllegalArgumentException("There is no mapped statement named " + name);
		return statement;
	}

	public DataSource getCurrentDataSource() {
		return dataSource;
	}

	void addMappedStatement(MappedStatement statement) {
		statements.put(statement.getName(), statement);
	}

	void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	Iterable<MappedStatement> getMappedStatements() {
		return statements.values();
	}
}
