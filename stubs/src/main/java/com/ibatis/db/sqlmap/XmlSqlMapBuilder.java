/*
 * Stand-in for iBATIS 1.x's com.ibatis.db.sqlmap.XmlSqlMapBuilder, which no registry serves.
 * Reads a config file (one <datasource> of <property name value> items and <sql-map resource>
 * entries, each a classpath resource) or a lone sql-map file; each holds
 * <mapped-statement name result-class>SQL</mapped-statement> items. The data source is H2's own
 * pool (JDBC.Driver is not read), whose connections each print their own identity.
 */
package com.ibatis.db.sqlmap;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.h2.jdbcx.JdbcConnectionPool;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlSqlMapBuilder {

	public static SqlMap buildSqlMap(Reader reader) throws IOException {
		return buildSqlMap(reader, null, false);
	}

	/**
	 * @param props values that replace the datasource properties of the same name; may be null
	 * @param withoutDataSource true to read the statements only, as when a file is checked
	 */
	public static SqlMap buildSqlMap(Reader reader, Properties props, boolean withoutDataSource)
			throws IOException {
		SqlMap sqlMap = new SqlMap();
		Element root = parse(new InputSource(reader));
		addStatements(sqlMap, root);
		NodeList maps = root.getElementsByTagName("sql-map");
		for (int i = 0; i < maps.getLength(); i++) {
			String resource = ((Element) maps.item(i)).getAttribute("resource");
			InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
			if (in == null)
				throw new IOException("sql-map resource not found: " + resource);
			try {
				addStatements(sqlMap, parse(new InputSource(in)));
			} finally {
				in.close();
			}
		}
		NodeList sources = root.getElementsByTagName("datasource");
		if (!withoutDataSource && sources.getLength() > 0)
			sqlMap.setDataSource(createDataSource((Element) sources.item(0), props));
		return sqlMap;
	}

	private static Element parse(InputSource source) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return factory.newDocumentBuilder().parse(source).getDocumentElement();
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException("bad sql map XML: " + e.getMessage(), e);
		}
	}

	private static void addStatements(SqlMap sqlMap, Element root) {
		NodeList nodes = root.getElementsByTagName("mapped-statement");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element node = (Element) nodes.item(i);
			sqlMap.addMappedStatement(new MappedStatement(node.getAttribute("name"),
					node.getTextContent(), node.getAttribute("result-class")));
		}
	}

	private static JdbcConnectionPool createDataSource(Element node, Properties props) {
		Properties values = new Properties();
		NodeList items = node.getElementsByTagName("property");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			values.setProperty(item.getAttribute("name"), item.getAttribute("value"));
		}
		if (props != null)
			values.putAll(props);
		return JdbcConnectionPool.create(values.getProperty("JDBC.ConnectionURL"),
				values.getProperty("JDBC.Username", ""), values.getProperty("JDBC.Password", ""));
	}
}
