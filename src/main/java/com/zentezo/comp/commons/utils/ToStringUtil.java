package com.zentezo.comp.commons.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * 对象与异常的字符串输出工具
 */
public class ToStringUtil {
	private static ToStringUtil instance = new ToStringUtil();

	private ToStringUtil() {
	}

	public static ToStringUtil getInstance() {
		return instance;
	}

	/**
	 * 异常的堆栈信息
	 */
	public static String toString(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * The class name followed by the values of the bean's getters, e.g. Foo{a=1, b=x}. A getter
	 * that throws is shown with its exception.
	 */
	public String generateToString(Object obj) {
		if (obj == null)
			return "null";
		Map<String, Object> props = new TreeMap<String, Object>();
		for (Method m : obj.getClass().getMethods()) {
			String name = m.getName();
			if (!name.startsWith("get") || name.length() == 3 || m.getParameterTypes().length != 0
					|| m.getDeclaringClass() == Object.class)
				continue;
			try {
				props.put(name.substring(3), m.invoke(obj));
			} catch (Exception e) {
				props.put(name.substring(3), e);
			}
		}
		return obj.getClass().getName() + props;
	}
}
