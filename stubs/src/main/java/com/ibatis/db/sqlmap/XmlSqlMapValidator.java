/*
 * Stand-in for iBATIS 1.x's com.ibatis.db.sqlmap.XmlSqlMapValidator, which no registry serves.
 * Lists what is wrong with the statements of a SqlMap: no SQL, or a result class that cannot be
 * loaded.
 */
package com.ibatis.db.sqlmap;

import java.util.ArrayList;
import java.util.List;

public class XmlSqlMapValidator {

	public static List validateSqlMap(SqlMap sqlMap) {
		List<String> problems = new ArrayList<String>();
		for (MappedStatement statement : sqlMap.getMappedStatements()) {
			if (statement.getSql().trim().length() == 0)
				problems.add("mapped-statement " + statement.getName() + " has no SQL");
			try {
				statement.getResultClass();
			} catch (ClassNotFoundException e) {
				problems.add("mapped-statement " + statement.getName() + ": unknown result-class "
						+ e.getMessage());
			}
		}
		return problems;
	}
}
