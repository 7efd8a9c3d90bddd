/*
 * Static shortcuts over the DataAccessManager singleton. A caller first initializes it with a
 * config directory, then borrows master connections, per-content-type database connections or FTP
 * clients, and finally destroys it on shutdown.
 */
package com.zentezo.comp.commons.connmgr;

import com.enterprisedt.net.ftp.FTPClient;

import java.sql.Connection;

/**
 * 数据库连接获取工具类
 *
 */
public class ConnUtils {
    
    /**
     * 初始化数据访问管理器
     * @param config
     * @throws Exception
     */
    public static void initDataAccessManager(String config) throws Exception {
        // Only the first call loads configuration; later calls return the existing instance and
        // ignore the path they pass.
        DataAccessManager.getInstance(config);
    }
    
    /**
     * 销毁数据访问管理器
     * @throws Exception
     */
    public static void destroyDataAccessManager() throws Exception {
        DataAccessManager dam = DataAccessManager.getInstance();
        dam.destroy();
    }

    /**
     * 根据内容类型获取到数据库连接
     * @param contentType
     * @return
     * @throws Exception
     */
    public static Connection getConnection(String contentType) throws Exception {
        
        // The content type is first mapped to a database id by ConfigHandler, then a connection is
        // taken from that id's pool.
        DataAccessManager dam = DataAccessManager.getInstance();
        return dam.getDBConnectionByContentType(contentType);
    }
    
    /**
     * 根据内容类型获取FTP连接
     * @param contentType
     * @return
     * @throws Exception
     */
    public static FTPClient getFTPClient(String contentType) throws Exception {
        
        DataAccessManager dam = DataAccessManager.getInstance();
        return dam.getFTPConnectionByContentType(contentType);
    }
    
    /**
     * 获取主数据库连接
     * @return
     * @throws Exception
     */
    public static Connection getMasterConnection() throws Exception {
        
        // Returns null rather than throwing when the master pool fails.
        DataAccessManager dam = DataAccessManager.getInstance();
        return dam.getMasterConnection();
    }
    
    /**
     * args[0] is the config directory; prints a connection for content type "1".
     */
    public static void main(String[] args) {
        
        try {
            initDataAccessManager(args[0]);
            System.out.println("Connection is: " + getConnection("1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
