package com.zentezo.comp.commons.dyncl.impl;

import java.io.File;
import java.net.URL;

/**
 * <p>
 * jar包信息：由jar包文件名得到其URL
 * </p>
 */
public class JarFileInfo {
	private String jarFileName;

	public JarFileInfo(String jarFileName) {
		this.jarFileName = jarFileName;
	}

	/**
	 * The jar file's URL. The file is not required to exist.
	 */
	public URL getJarUrl() throws Exception {
		return new File(jarFileName).toURI().toURL();
	}
}
