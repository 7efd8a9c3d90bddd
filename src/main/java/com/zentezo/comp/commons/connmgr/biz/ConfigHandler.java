/*
 * Loads configuration rows through CrudCommonDao over a JDBC connection that the caller supplies.
 * Content types are cached in a map keyed by content type. Database server and resource server
 * rows are read fresh on each call. createTypeSourceMapping or reloadTypeSource must run before
 * getTypeSize, getDBId or getRSId, because the map stays null until then. Database rows are turned
 * into DBConfig objects, while resource server rows are returned as read.
 */
package com.zentezo.comp.commons.connmgr.biz;

import com.zentezo.comp.commons.connmgr.db.DBConfig;
import com.zentezo.comp.commons.po.CM_Content_TypePO;
import com.zentezo.comp.commons.po.CM_DB_ServerPO;
import com.zentezo.comp.commons.po.CM_Resource_ServerPO;
import com.zentezo.comp.commons.utils.CrudCommonDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Title: ConfigHandler.java</p> 
 * <p>Description: 配置处理类，用于初始化并发内部类型和数据库实例的映射关系</p>
 */

public class ConfigHandler {

	/**
	 * Maps each content type string to its CM_Content_TypePO row, and is rebuilt as a whole on
	 * each mapping call.
	 */
	private HashMap typeSourceMap = null;

	public ConfigHandler() {
	}

	/**
	 * 创建内容类型与DB和RS的映射关系
	 * 
	 * @param conn
	 * @throws Exception
	 */
	public synchronized void createTypeSourceMapping(Connection conn)
			throws Exception {
		// A fresh map replaces the old one, so types deleted from the table disappear on reload.
		// If two rows share a content type, the later one in the list wins.
		typeSourceMap = new HashMap();
		CrudCommonDao crud = new CrudCommonDao(new CM_Content_TypePO());
		List contentTypeList = crud.query(conn, null, null, true, 1, -1);
		for (int i = 0; i < contentTypeList.size(); i++) {
			CM_Content_TypePO contentTypePo = (CM_Content_TypePO) contentTypeList
					.get(i);
			typeSourceMap.put(contentTypePo.getContentType(), contentTypePo);
		}
	}

	/**
	 * 获取配置信息的个数
	 * 
	 * @return
	 */
	public int getTypeSize() {
		return typeSourceMap.size();
	}

	/**
	 * 获取数据库实例配置信息
	 * 
	 * @param conn
	 * @return
	 * @throws Exception
	 */
	public List getDBConfigs(Connection conn) throws Exception {
		CrudCommonDao crud = new CrudCommonDao(new CM_DB_ServerPO());
		List dbServerList = crud.query(conn, null, null, true, 1, -1);
		List dbConfigList = null;
		// A null query result gives null, while an empty result gives an empty list.
		if (dbServerList != null) {
			dbConfigList = new ArrayList();
			for (int i = 0; i < dbServerList.size(); i++) {
				DBConfig config = new DBConfig();
				// Each server row is copied into its own new DBConfig, in query order.
				config.translate((CM_DB_ServerPO) dbServerList.get(i));
				dbConfigList.add(config);
			}
			return dbConfigList;
		} else {
			return dbConfigList;
		}
	}

	/**
	 * 获取资源库实例配置信息
	 * 
	 * @param conn
	 * @return
	 * @throws Exception
	 */
	public List getRSConfigs(Connection conn) throws Exception {
		CrudCommonDao crud = new CrudCommonDao(new CM_Resource_ServerPO());
		return crud.query(conn, null, null, true, 1, -1);
	}

	/**
	 * 更新并发类型与DB和RS的映射内容
	 * 
	 * @param conn
	 * @throws Exception
	 */
	public void reloadTypeSource(Connection conn) throws Exception {
		// Rebuilds the whole cache from scratch rather than patching it.
		createTypeSourceMapping(conn);
	}

	/**
	 * 根据并发内容类型获取数据库实例ID
	 * 
	 * @param contentType
	 * @return
	 */
	public synchronized String getDBId(String contentType) {
		// The lookup holds the same lock as the rebuild, so it never sees a half-filled map.
		return ((CM_Content_TypePO) typeSourceMap.get(contentType)).getDbId();
	}

	/**
	 * 根据并发内容类型获取资源库实例ID
	 * 
	 * @param contentType
	 * @return
	 */
	public synchronized String getRSId(String contentType) {
		// Returns the host id field of the cached row for this content type.
		return ((CM_Content_TypePO) typeSourceMap.get(contentType)).getHostId();
	}
}
