/*
 * Reads the properties file from the classpath once, on the first lookup, and answers every later
 * lookup from that cached set.
 */
package com.zentezo.comp.commons.conf;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: 配置管理</p>
 * <p>Description: 读取classpath中的ConfigMgr.properties，配置项的键为"模块.配置项"</p>
 */
public class ConfigMgr {

	public static final String CONFIG_FILE = "ConfigMgr.properties";

	private static Log logger = LogFactory.getLog(ConfigMgr.class);

	private static Properties items;

	private ConfigMgr() {
	}

	/**
	 * Returns the value of item in module, or null when the file has no such item.
	 */
	public static String getItemValue(String module, String item) {
		// For module SYSTEM and item SubmitSMSReqURL, the key looked up is SYSTEM.SubmitSMSReqURL.
		return load().getProperty(module + "." + item);
	}

	private static synchronized Properties load() {
		// If the file is missing or fails to load, the empty or partly filled set is still cached
		// and the error is only logged. The file is never read again.
		if (items == null) {
			items = new Properties();
			try (InputStream in = ConfigMgr.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
				if (in == null) {
					logger.error(CONFIG_FILE + " is not found in the classpath");
				} else {
					items.load(in);
				}
			} catch (Exception e) {
				logger.error("loading " + CONFIG_FILE + " failed", e);
			}
		}
		return items;
	}
}
