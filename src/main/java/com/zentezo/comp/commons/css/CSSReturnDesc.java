/*
 * Maps CSS hRet return codes to descriptive text read from a properties file. changeDescInit must
 * be called first, and until then getDesc returns a fixed load-error message.
 */
package com.zentezo.comp.commons.css;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title:CSSReturnDesc.java
 * </p>
 * <p>
 * Description: css hret返回码描述
 * </p>
 */
public class CSSReturnDesc {

	private static Log logger = LogFactory.getLog(CSSReturnDesc.class);
	/**
	 * Shared by all callers; it is created on the first load and reused after that.
	 */
	private static Properties prop = null;
// 初始化hret错误码配置文件
	public static void changeDescInit(String configPath) throws FileNotFoundException,
			IOException {
		try {
			if (prop == null)
				prop = new Properties();
			// Loads into the existing Properties, so a second file adds its keys and overwrites
			// any it repeats.
			InputStream in = new BufferedInputStream(new FileInputStream(
				configPath));
			try {
				prop.load(in);
			} finally {
				in.close();
			}
		} catch (FileNotFoundException ex) {
			logger.error("CSS返回码描述配置文件未找到！错误路径：" + configPath, ex);
			throw ex;
		} catch (IOException ex) {
			logger.error("加载CSS返回码描述配置文件失败！", ex);
			throw ex;
		}
	}
// 获取hret错误码返回值
	public static String getDesc(Integer returnCode) {
		if (prop == null) {
			logger.error("加载CSS配置文件错误！");
			return "加载CSS配置文件错误！";
		} else if (returnCode == null) {
			logger.error("传入CSS返回码为空！");
			return "传入CSS返回码为空！";
		}
		// The key is the decimal code, so 0 looks up "0". Codes absent from the file give "未知错误".
		return prop.getProperty(String.valueOf(returnCode), "未知错误");
	}

}
