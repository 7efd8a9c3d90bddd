/*
 * Static registry that maps a name such as CMS or OMS to its CodeEnum.
 */
package com.zentezo.comp.commons.code;

import java.util.HashMap;
import java.util.Map;

public abstract class CodeService {

	public static final String CMS = "cms";
	public static final String OMS = "oms";

	private static Map stateEnumMap = new HashMap();

	/**
	 * The first registration for a name wins; a later init with the same name is ignored.
	 */
	public static void init(String name, CodeEnum se) {
		if (stateEnumMap.get(name) == null)
			stateEnumMap.put(name, se);
	}

	public static CodeEnum getCodeEnum(String name) {
		return ((CodeEnum) stateEnumMap.get(name));
	}

}
