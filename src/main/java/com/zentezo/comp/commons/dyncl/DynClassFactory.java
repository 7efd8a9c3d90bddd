package com.zentezo.comp.commons.dyncl;

import com.zentezo.comp.commons.dyncl.impl.JarFileInfo;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Map;

/**
 * <p>
 * 获取动态类Factory
 * </p>
 * 
 */
public class DynClassFactory {
	protected DynClassFactory() {
	}

	/**
	 * Hashtable rejects null keys, so a null CLKey throws NullPointerException on every lookup.
	 */
	private static Map<String, URLClassLoader> classLoaderCache = new Hashtable<String, URLClassLoader>();

	/**
	 * reload一个ClassLoader
	 * 
	 * 
	 * @param CLKey
	 *            ClassLoaderID ：如果指定的ClassLoader不存在，则抛出异常
	 * @param jarFileNames
	 *            String[] ：jar包名称数组
	 * @return 返回ClassLoaderID
	 */
	public static String reloadClassLoader(String CLKey, String[] jarFileNames)
			throws Exception {
		// 重新加载
		if (classLoaderCache.get(CLKey) == null) {
			throw new Exception(CLKey + "指定的ClassLoader不存在！");
		}
		// The cached loader is replaced. Classes already loaded through the old loader stay bound
		// to it; only later loadClass calls use the new one.
		return replaceCL(CLKey, jarFileNames);
	}

	/**
	 * 创建一个ClassLoader ： 如果指定的ClassLoader不存在，则创建。否则抛出异常。
	 * 
	 * @param CLKey
	 *            String ：ClassLoaderID
	 * @param jarFileNames
	 *            String[] ：jar包名称数组
	 * @return String ：返回ClassLoaderID
	 * @throws Exception
	 *             ： 如果指定的ClassLoader已经存在，则抛出异常。
	 */
	public static synchronized String createClassLoader(String CLKey, String[] jarFileNames)
			throws Exception {
		// 如果指定的ClassLoader存在，则抛出异常
		if (classLoaderCache.get(CLKey) != null) {
			throw new Exception(CLKey + "指定的ClassLoader已经存在！");
		}
		return replaceCL(CLKey, jarFileNames);
	}

	/**
	 * 获取一个ClassLoader
	 * 
	 * 
	 * @param CLKey
	 *            ClassLoaderID ：如果不存在指定的ClassLoader，则创建并返回。
	 * @param jarFileNames
	 *            String[] ：jar包名称数组
	 * @return URLClassLoader
	 * @throws Exception
	 */
	public static synchronized URLClassLoader genClassLoader(String CLKey,
			String[] jarFileNames) throws Exception {
		if (classLoaderCache.get(CLKey) == null) {
			replaceCL(CLKey, jarFileNames);
		}
		// Returns the cached instance, so repeated calls with the same key get the same loader.
		return classLoaderCache.get(CLKey);
	}

	/**
	 * 获取一个ClassLoader
	 * 
	 * @param CLKey
	 *            String ：ClassLoaderID
	 * @return URLClassLoader 如果指定ClassLoaderID不存在，则返回NULL
	 */
	public static URLClassLoader getClassLoader(String CLKey) {
		return classLoaderCache.get(CLKey);
	}

	/**
	 * 删除一个ClassLoader
	 * 
	 * @param CLKey
	 *            String ：ClassLoaderID
	 */
	public static void delClassLoader(String CLKey) {
		// Only the cache entry is dropped; the loader itself is not closed.
		classLoaderCache.remove(CLKey);
	}

	// 刷新类加载器
	// 或指定类加载器
	private static String replaceCL(String CLKey, String[] jarFileNames)
			throws Exception {
		// One URL per jar, in array order, so earlier jars win when several hold the same class.
		URL[] urls = new URL[jarFileNames.length];
		for (int i = 0; i < jarFileNames.length; i++) {
			JarFileInfo jarFileInfo = new JarFileInfo(jarFileNames[i]);
			urls[i] = jarFileInfo.getJarUrl();
		}
		// 创建新的URLClassLoader
		// The parent is the calling thread's context loader at this moment, and it is consulted
		// before the jars.
		URLClassLoader cl = new URLClassLoader(urls, Thread.currentThread()
				.getContextClassLoader());
		classLoaderCache.put(CLKey, cl);
		return CLKey;
	}

	/**
	 * 装载类
	 * 
	 * @param CLKey
	 *            String ：类加载器ID
	 * @param ClassName
	 *            String : 要装载的类名
	 * @return Class
	 * @throws Exception
	 */
	public static Class loadClass(String CLKey, String ClassName)
			throws Exception {
		URLClassLoader cl = classLoaderCache.get(CLKey);
		if (cl == null) {
			throw new Exception("指定的ClassLoader不存在！ CLKey＝" + CLKey);
		}
		return cl.loadClass(ClassName);
	}

}
