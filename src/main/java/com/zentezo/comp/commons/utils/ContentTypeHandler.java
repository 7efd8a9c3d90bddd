/*
 * Looks up a catalog record by its id through one lazily created instance that holds a CrudHandler
 * for Cm_CatalogPo, and returns that record's content type.
 */
package com.zentezo.comp.commons.utils;

import com.zentezo.comp.commons.po.Cm_CatalogPo;

/**
 * <p>
 * Title: 获取指定内容类型的内容类型
 * </p>
 * 
 */
public class ContentTypeHandler {
	private static ContentTypeHandler me = null;

	public synchronized static ContentTypeHandler getInstance()
			throws Exception {
		if (me == null) {
			me = new ContentTypeHandler();
		}

		return me;
	}

	/**
	 * 构造函数
	 * 
	 * @throws Exception
	 */
	private ContentTypeHandler() throws Exception {
		// The field's null initializer runs before this constructor body, so this assignment is
		// the value that remains.
		this.dao = new CrudHandler<Cm_CatalogPo>(new Cm_CatalogPo());
	}

	/**
	 * 增删改查数据接入层
	 */
	private CrudHandler<Cm_CatalogPo> dao = null;

	/**
	 * 获取内容类型内容
	 * 
	 * @param categoryId
	 * @return
	 * @throws Exception
	 */
	public static String getContentType(String categoryId) throws Exception {
		try {
			Cm_CatalogPo po = getInstance().dao.find(categoryId);

			return po.getContentType();
		} catch (Exception e) {
			throw e;
		}
	}
}
