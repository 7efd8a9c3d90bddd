/*
 * Copies a Map's entries or a bean's getter values into a caller's map under dotted keys, and adds
 * or strips a dotted key prefix on map keys. The public beanToMap passes false for recursion, so
 * through it only the top level is copied. The private worker descends into nested values only
 * when asked to. For a Map it copies the entries, prefixed through addKeyPrefix when a prefix is
 * given, and for any other object it reads public no-argument getters. isForm decides which values
 * count as nested structures.
 */
package com.zentezo.comp.commons.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 可递归进行map和javabean的转化，递归时key的层级不超过3层。<br>
 * 
 */
public class MapBeanConvertor {

	/**
	 * 私有化
	 */
	private MapBeanConvertor() {
	}

	/**
	 * Flattens a Map or a bean's getter values into res under dotted keys. With a null prefix,
	 * map keys and bean properties keep their plain names. Recursion goes only into values where
	 * isForm is true, and only while the key has fewer than 3 parts: "a.b" recurses, "a.b.c" does
	 * not.
	 */
	private static void beanToMap(String prefix, Object bean, Map res,
			boolean isRecursive) throws Exception {
		// A null bean adds nothing to res and raises no error.
		if (bean == null)
			return;

		try {
			if (bean instanceof Map) {
				// With prefix "user", key "name" is copied as "user.name"; without a prefix the
				// source map itself is iterated.
				Map tmp = (prefix == null) ? (Map) bean : addKeyPrefix(prefix, (Map) bean);
				res.putAll(tmp);
				Iterator it = tmp.keySet().iterator();
				while (it.hasNext()) {
					// Keys must be Strings; any other key throws ClassCastException, which the
					// catch below wraps.
					String key = (String) it.next();

					// 只递归到key不足3层的值
					if (isRecursive == true
							&& isForm(tmp.get(key)) == true
							&& key.split("\\.").length < 3) {
						beanToMap(key, tmp.get(key), res, isRecursive);
					}
				}
			} else {
				// getMethods includes inherited public methods, so getClass passes the filter
				// below and adds a "class" entry; static getters are skipped because their
				// modifiers are more than PUBLIC.
				Method[] methods = bean.getClass().getMethods();
				for (int i = 0; i < methods.length; i++) {

					// 只有以pabulic并且是Getter才获得属性
					if (((methods[i].getModifiers() & ~Modifier.FINAL) != Modifier.PUBLIC)
							|| ("void".equalsIgnoreCase(methods[i]
									.getReturnType().getName()))
							|| ((!(methods[i].getName().startsWith("get"))) && (!((methods[i]
									.getName().startsWith("is")) && (methods[i]
									.getReturnType().getName().equals(
											"boolean")))))
							|| (methods[i].getParameterTypes().length != 0))
						continue;

					String attrName = methods[i].getName();

					if (attrName.startsWith("get"))
						attrName = attrName.substring("get".length());
					else if (attrName.startsWith("is"))
						attrName = attrName.substring("is".length());
					else
						attrName = null;

					// 可能不以get开头
					if ((attrName == null) || attrName.length() == 0)
						continue;

					// Only the first letter is lowered: getUserName gives "userName", isActive
					// gives "active", getURL gives "uRL".
					attrName = attrName.substring(0, 1).toLowerCase()
							+ attrName.substring(1);

					Object value = methods[i].invoke(bean, null);
					attrName = (prefix == null) ? attrName : prefix + "."
							+ attrName;

					res.put(attrName, value);

					if (isRecursive == true
							&& isForm(value) == true
							&& attrName.split("\\.").length < 3)
						beanToMap(attrName, value, res, isRecursive);
				}
			}
		} catch (Exception ex) {
			// Every failure, including an exception thrown by a getter, comes out as a checked
			// Exception whose message carries the arguments.
			throw new Exception("beanToMap(prefix,bean,outRes,isRecursive). " + "prefix="
					+ prefix + ", " + "bean="
					+ ToStringUtil.getInstance().generateToString(bean) + ", "
					+ "isRecursive=" + isRecursive, ex);
		}
	}

	public static void beanToMap(String prefix, Object bean, Map res)
			throws Exception {
		beanToMap(prefix, bean, res, false);
	}

	/**
	 * 是否是一个form
	 * 
	 * @param obj
	 * @return
	 */
	public static boolean isForm(Object obj) {
		// Boxed numbers, Boolean, String and any Collection are leaves; everything else, including
		// Map, arrays, Character and null, counts as a form.
		if ((obj instanceof Integer) || (obj instanceof Long)
				|| (obj instanceof Boolean) || (obj instanceof String)
				|| (obj instanceof List)
				|| (obj instanceof Float) || (obj instanceof Double)
				|| (obj instanceof Short) || (obj instanceof Byte)
				|| (obj instanceof Collection))
			return false;
		return true;
	}

	public static void main(String[] args) {

	}

	/**
	 * 为key添 前缀
	 * 
	 * @param prefix
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public static Map addKeyPrefix(String prefix, Map map) throws Exception {
		if (map == null)
			return new HashMap();

		Map res = new HashMap();

		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String initKey = (String) it.next();
			// Prefix "user" and key "id" give "user.id"; a non-String key throws
			// ClassCastException.
			res.put(prefix + "." + initKey, map.get(initKey));
		}

		return res;
	}

	/**
	 * 删除ke的 前缀
	 * 
	 * @param prefix
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public static Map delKeyPrefix(String prefix, Map map) throws Exception {
		if (map == null)
			return new HashMap();

		Map res = new HashMap();

		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String initKey = (String) it.next();
			String key = initKey;

			// Only keys that start with the prefix plus a dot are shortened: with prefix "user",
			// "user.id" becomes "id" while "username" stays as is; if two keys end up equal, the
			// one iterated last wins.
			if (key.startsWith(prefix + "."))
				key = initKey.substring((prefix + ".").length());

			res.put(key, map.get(initKey));
		}

		return res;
	}
}
