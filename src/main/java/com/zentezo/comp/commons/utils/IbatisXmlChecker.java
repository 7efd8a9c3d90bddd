/*
 * Loads the iBatis sql-map files named in SqlMapConfig.xml from the classpath and runs the iBatis
 * validator on each. It keeps every mapped-statement and dynamic-mapped-statement element by name
 * so its SQL text can be looked up. The first getInstance call does all the loading; a failure
 * there is printed, and whatever loaded before it stays. main only triggers that load, so the
 * class can be run alone to check the mapping files.
 */
package com.zentezo.comp.commons.utils;

import com.ibatis.common.resources.Resources;
import com.ibatis.db.sqlmap.SqlMap;
import com.ibatis.db.sqlmap.XmlSqlMapBuilder;
import com.ibatis.db.sqlmap.XmlSqlMapValidator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class IbatisXmlChecker {
	private static IbatisXmlChecker instance;

	/**
	 * Static and shared; a later file defining a name already present replaces the earlier
	 * element.
	 */
	private static Map mappedStmtHolder = new HashMap();

	private static String sqlMapMainFile = "SqlMapConfig.xml";

	private IbatisXmlChecker() {
		try {
			loadMainFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loading happens on the first call only; later calls return the same instance.
	 */
	public static IbatisXmlChecker getInstance() {
		if (instance == null)
			instance = new IbatisXmlChecker();
		return instance;
	}

	private void loadMainFile() throws Exception {
		System.out.println("loading " + sqlMapMainFile + "...");
		SAXBuilder reader = new SAXBuilder();
		// External DTD loading is off, so parsing does not fetch the DTD a file names.
		reader
				.setFeature(
						"http://apache.org/xml/features/nonvalidating/load-external-dtd",
						false);

		InputStream is = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream(sqlMapMainFile);


		Document document = reader.build(is);
		Element root = document.getRootElement();
		List list = root.getChildren("sql-map");
		for (int i = 0; i < list.size(); i++) {
			Element node = (Element) list.get(i);
			String subFile = node.getAttributeValue("resource");
			System.out.println("loading " + subFile + "...");
			// Files load in document order; an exception from one stops the rest and reaches the
			// constructor's catch.
			loadSubFile(subFile);
		}
	}

	private void loadSubFile(String fileName) throws Exception {
		SAXBuilder reader = new SAXBuilder();
		reader
				.setFeature(
						"http://apache.org/xml/features/nonvalidating/load-external-dtd",
						false);

		InputStream is = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream(fileName);


		// silence the validator's console output
		PrintStream originalOut = System.out;
		System.setOut(new PrintStream(new ByteArrayOutputStream(1024)));
		validate(fileName);
		// validate catches its own exceptions, so the console is restored before parsing starts.
		System.setOut(originalOut);

		try {
			Document document = reader.build(is);
			Element root = document.getRootElement();

			List stmtMapList = root.getChildren("mapped-statement");
			for (int i = 0; i < stmtMapList.size(); i++) {
				Element node = (Element) stmtMapList.get(i);
				String stmtMapName = node.getAttributeValue("name");
				mappedStmtHolder.put(stmtMapName, node);
			}
			List dynStmtMapList = root.getChildren("dynamic-mapped-statement");
			for (int i = 0; i < dynStmtMapList.size(); i++) {
				Element node = (Element) dynStmtMapList.get(i);
				String stmtMapName = node.getAttributeValue("name");
				mappedStmtHolder.put(stmtMapName, node);
			}
		} catch (Exception e) {
			System.out.println("load file " + fileName + " error!");
			throw new Exception("load file " + fileName + " error!", e);
		}
	}

	/**
	 * Returns only the element's direct text, not text inside child elements; an unknown name
	 * gives the fixed string "no sql." rather than null.
	 */
	public String getSqlStatement(String key) {
		Object obj = mappedStmtHolder.get(key);
		if (obj != null) {
			Element node = (Element) obj;
			return node.getText();
		}
		return "no sql.";
	}

	/**
	 * Builds a separate SqlMap from the file just to validate it and prints each message returned;
	 * any exception is printed, not thrown.
	 */
	public static void validate(String fileName) {
		try {
			Reader reader = Resources.getResourceAsReader(fileName);
			SqlMap sqlmap = XmlSqlMapBuilder.buildSqlMap(reader, null,
					true);
			List list = XmlSqlMapValidator.validateSqlMap(sqlmap);
			for (int j = 0; j < list.size(); j++)
				System.out.println(list.get(j));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		IbatisXmlChecker.getInstance();
	}
}
