/*
 * Owns the database pools and the resource-directory configuration as a lazily created singleton.
 * getInstance(config) builds it once: it reads ConnManager.properties, creates the master pool,
 * then uses a master connection to load the content-type mappings, the other database pools and
 * the resource list, and finally starts two daemon threads that reload the mappings and the
 * resource list at intervals. Callers resolve a content type to a database or resource id through
 * ConfigHandler and borrow from the matching container. destroy closes the pools and flags both
 * threads to stop.
 */
package com.zentezo.comp.commons.connmgr;

import com.zentezo.comp.commons.connmgr.biz.ConfigHandler;
import com.zentezo.comp.commons.connmgr.db.DBConfig;
import com.zentezo.comp.commons.connmgr.db.DBSource;
import com.zentezo.comp.commons.connmgr.db.DataSourceContainer;
import com.zentezo.comp.commons.connmgr.rs.ResourceContainer;
import com.enterprisedt.net.ftp.FTPClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

public class DataAccessManager {
    /**
     * Written only inside the two synchronized getInstance methods.
     */
    private static DataAccessManager accessManager = null;
    private DataSourceContainer dsContainer; //数据源容器
    private ResourceContainer rsContainer; //资源目录容器
    private ConfigHandler configHandler; //配置处理器
    private ConfigRefreshThread configRefreshThread; // 更新配置处理线程
    /**
     * Declared but never assigned here, so it stays null.
     */
    private DBConfigRefreshThread dbConfigRefreshThread; // 数据库刷新配置信息线程    
    private RSConfigRefreshThread rsConfigRefreshThread; // 资源目录刷新配置信息线程
    private Properties proper;
    private String configPath;

    /**
     * Protected, so instances come from getInstance or a subclass.
     */
    protected DataAccessManager() {
    }
    
    /**
     * 获取DataAccessManager实例,线程安全,单例模式
     * @return
     */
    public static synchronized DataAccessManager getInstance() throws Exception{
        // Creates the instance without init, leaving the containers null; a later
        // getInstance(config) then finds it set and skips loading, so getInstance(config) has to
        // be the first call.
        if (accessManager == null) {
            accessManager = new DataAccessManager();
        }            
            
        return accessManager;      
    }
    
    /**
     * 获取DataAccessManager实例,只有第一次获取的时候需要初始化配置文件
     * @param config
     * @return
     * @throws Exception
     */
    public static synchronized DataAccessManager getInstance(String config) throws Exception{

        // init runs only when this call creates the instance.
        if (accessManager == null) {
            accessManager = new DataAccessManager();
            accessManager.init(config);
        }
        
        return accessManager;    	
    }
    
    /**
     * 获取主数据库连接,出错时返回null
     * @return
     * @throws Exception
     */
    public Connection getMasterConnection() throws Exception {

        // Failures are printed and swallowed, so callers get null instead of an exception.
        Connection conn = null;
        try {
            conn = dsContainer.getConnection(ConnManagerConstant.MASTERDB_KEY);
        } catch (Exception e) {
            Printer.println("DataAccessManager.getMasterConnection Exception:");
            e.printStackTrace();
        }

        return conn;
    }
    
    /**
     * 从配置文件装入属性
     * @throws Exception
     */
    private void loadProperties() throws Exception {

        try {
            proper = new Properties();
            // Without a directory, the file is looked up in the current working directory.
            if(configPath == null){
            	configPath = ".";
            }
            final String FS = System.getProperty("file.separator");
            // With configPath "conf" and separator "/", this opens "conf/ConnManager.properties";
            // try-with-resources closes the stream even if load fails.
            try (FileInputStream in = new FileInputStream(configPath + FS + ConnManagerConstant.CONN_PROPERTIES_FILE)) {
                proper.load(in);
            }
        } catch (FileNotFoundException e) {
            // Only a missing file gets this hint; the exception is rethrown so init stops before
            // any pool is created.
            Printer.println(ConnManagerConstant.CONN_PROPERTIES_FILE
                    + " is not found,please check the directory!");
            throw e;
        }

    }


    /**
     * 初始化
     * @throws Exception
     */
    void init(String configPath) throws Exception{
    	this.configPath = configPath;

        System.out.println("Loading system config..." + configPath);
        loadProperties();
        
        // Boolean.parseBoolean returns false for a missing or non-"true" value, so leaving isprint
        // out turns printing off for every Printer call that follows.
        try{
	        //初始化打印器
	        Printer.setPrintable(Boolean.parseBoolean(proper.getProperty(ConnManagerConstant.PRINT_HELPER_CONFIG)));
        }catch(Exception e){
        	Printer.setPrintable(true);
        }
        //创建数据源容器
        Printer.println("Create datasource container...");
        dsContainer = new DataSourceContainer();
        
        //创建资源目录容器
        Printer.println("Create resource container...");
        rsContainer = new ResourceContainer();
        
        //1 创建主数据源
        Printer.println("Create datasource for master database...");
        // The master pool must exist before loadConfig, which borrows a master connection to read
        // the remaining configuration.
        DBSource dbSource = createMasterDBSource(loadMasterDBConfig());
        Printer.println("Put the master dbsource into the container..." + dbSource);
        dsContainer.addDataSource(ConnManagerConstant.MASTERDB_KEY, dbSource);
        
        //2 加载配置
        Printer.println("Loading other db/resource config...");
        loadConfig();
        
        //3 启动配置刷新线程
        startRefreshThread();
        
        
    }
    
    public void destroy() throws Exception {
    	// Pools are closed first; the refresh threads only stop on their next loop check.
    	dsContainer.destroy();
    	stopRefreshThread();
    }
    
    /**
     * 停止配置刷新线程
     */
    private void stopRefreshThread(){
    	// Each thread leaves its loop the next time it tests running, after the pass and sleep in
    	// progress.
    	if(configRefreshThread != null){
    		synchronized(configRefreshThread){
    			configRefreshThread.destroy();
    			configRefreshThread.notify();
    		}
    	}
    	if(rsConfigRefreshThread != null){
    		synchronized(rsConfigRefreshThread){
    			rsConfigRefreshThread.destroy();
    			rsConfigRefreshThread.notify();
    		}
    	}
    }

    
    /**
     * 装入主数据库配置信息
     * @return
     */
    private DBConfig loadMasterDBConfig() throws Exception {
        // Stays null only if no properties were loaded.
        DBConfig config = null;
        
        //从属性文件中获取配置项
        if (proper != null) {
            //逻辑上不能为空
            String masterDBUri = proper.getProperty(ConnManagerConstant.MASTERDB_CONNURI);
            //驱动名称以数据库类型的值为键配置
            String masterDBDriver = proper.getProperty(proper.getProperty(ConnManagerConstant.MASTERDB_TYPE));
            
            // Both are required. With master.db.type=abc the driver is read from key abc, so a
            // missing abc key also aborts init here.
            if(masterDBUri == null || masterDBDriver == null){
				StringBuffer errors = new StringBuffer("主数据源配置项不可为空。");
				errors.append("\n\t").append(ConnManagerConstant.MASTERDB_CONNURI).append('=');
				errors.append(masterDBUri).append("\n\t");
				errors.append(ConnManagerConstant.MASTERDB_TYPE).append('=');
				errors.append(masterDBDriver);
				
				String error = errors.toString();
				Printer.println(error);
				throw new Exception(error);
            }
            // Pool settings are optional; a missing key keeps its default: maxActive 5, maxIdle 5,
            // maxWait 2000, whenExhaustedAction 1.
            String masterMaxActive = proper.getProperty(ConnManagerConstant.MASTERDB_MAXACTIVE);
            String masterMaxWait = proper.getProperty(ConnManagerConstant.MASTERDB_MAXWAIT);
            String masterMaxIdle = proper.getProperty(ConnManagerConstant.MASTERDB_MAXIDLE);
            String whenExhaustedAction = proper.getProperty(
            		ConnManagerConstant.MASTERDB_WHEN_EXHAUSTED_ACTION);   
            
            //初始化默认值
            int maxActive = 5;
            int maxIdle = 5;
            long maxWait = 2000;
            byte exhaustedAction = 1;
            //防御式编程，防止配置项可能被配置为非数字格式
            try{
            	// Each value is trimmed and parsed separately, so one bad entry falls back only to
            	// its own default: " 10 " gives 10, while "ten" prints a trace and leaves 5.
            	maxActive = masterMaxActive == null ? maxActive  :
            		Integer.parseInt(masterMaxActive.trim());
            }catch(Exception ignore){
                Printer.println("类型转换异常：maxActive = " + masterMaxActive );
                ignore.printStackTrace();
            }
            try{
            	maxWait = masterMaxWait == null ? maxWait : 
            		Long.parseLong(masterMaxWait.trim());
            }catch(Exception ignore){
                Printer.println("类型转换异常：maxWait = " + masterMaxWait );
                ignore.printStackTrace();
            }
            try{
            	// Byte.parseByte accepts only -128 to 127; anything outside that range keeps 1.
            	exhaustedAction = whenExhaustedAction == null ? exhaustedAction :
            		Byte.parseByte(whenExhaustedAction.trim());
            }catch(Exception ignore){
                Printer.println("类型转换异常：exhaustedAction = " + whenExhaustedAction );
                ignore.printStackTrace();
            }
            try{
            	maxIdle = masterMaxIdle == null ? maxIdle : 
            		Integer.parseInt(masterMaxIdle.trim());
            }catch(Exception ignore){
                Printer.println("类型转换异常：maxIdle = " + masterMaxIdle );
                ignore.printStackTrace();
            }

            config = new DBConfig();
            // Both strings are non-null here because of the check above.
            config.setConnStr(masterDBUri.trim());
            config.setDriver(masterDBDriver.trim());

            config.maxActive = maxActive;
            config.maxWait = maxWait;
            config.whenExhaustedAction = exhaustedAction;
            config.maxIdle = maxIdle;
        }

        return config;
    }
    
    /**
     * 根据主数据库配置信息创建主数据源
     * @param config
     * @return
     */
    private DBSource createMasterDBSource(DBConfig config) throws Exception {
        // The pool is usable only after setupDataSource; a setup failure propagates and aborts
        // init.
        DBSource source = new DBSource(config);
        source.setupDataSource();
        return source;
    }
    
    /**
     * 装入配置
     * @throws Exception
     */
    private void loadConfig() throws Exception {

        Connection conn = null;
        try {
            conn = getMasterConnection();
            // This handler is shared later by both refresh threads and by the content-type
            // lookups, so loadConfig must run before startRefreshThread.
            configHandler = new ConfigHandler();
            //填充配置信息
            configHandler.createTypeSourceMapping(conn);
            //获取出db和资源目录配置列表
            ArrayList dbConfigs = (ArrayList) configHandler.getDBConfigs(conn);
            ArrayList rsConfigs = (ArrayList) configHandler.getRSConfigs(conn);

            DBConfig config;
            DBSource source;
            
            //将获取到的db配置资料逐个加载到数据源容器中
            for (int i = 0; i < dbConfigs.size(); i++) {
                config = (DBConfig) dbConfigs.get(i);
                source = new DBSource(config);
                source.setupDataSource();
                // Each extra database gets its own pool keyed by its db id, the key
                // getDBConnectionByContentType later looks up.
                dsContainer.addDataSource(config.getDbId(), source);
            }
            
            // This list is served until RSConfigRefreshThread's first reload replaces it.
            rsContainer.setRsConfigs(rsConfigs);
        } finally {
            //关闭主数据源connection
            if (conn != null)
                conn.close();
        }
    }

    /**
     * 开启刷新配置的线程
     * 配置信息包括内容类型与数据源的映射关系及资源目录的配置信息
     */
    private void startRefreshThread() {
    	//启动检查内容类型与数据源映射关系配置信息更新线程
    	String threadContentType = proper.getProperty(ConnManagerConstant.THREAD_INTERVAL_CONTENTTYPE);
    	// A missing or non-numeric value makes Long.parseLong throw, which keeps the 300000 ms
    	// default.
    	long intervalThreadContentType = ConnManagerConstant.DEFAULT_THREAD_INTERVAL;
    	try{
    		// Seconds to milliseconds: a value of 60 gives 60000.
    		intervalThreadContentType = Long.parseLong(threadContentType) * 1000;
    	}catch(Exception ignore){;}
        // Reloads the content-type mappings inside the same handler that getDBId and getRSId read.
        configRefreshThread = new ConfigRefreshThread(configHandler, intervalThreadContentType);
        configRefreshThread.start();
        
        //启动检查资源目录配置信息更新的线程
    	String threadRsConfig = proper.getProperty(ConnManagerConstant.THREAD_INTERVAL_RSCONFIG);
    	long intervalThreadRsConfig = ConnManagerConstant.DEFAULT_THREAD_INTERVAL;
    	try{
    		intervalThreadRsConfig = Long.parseLong(threadRsConfig) * 1000;
    	}catch(Exception ignore){;}
        // Replaces the resource list in rsContainer on each pass.
        rsConfigRefreshThread = new RSConfigRefreshThread(configHandler, rsContainer,
            intervalThreadRsConfig);
        rsConfigRefreshThread.start();
        
        //db配置刷新线程未启动
    }

    /**
     * 根据内容类型获取数据库连接
     * @param contType
     * @return
     * @throws Exception
     */
    public Connection getDBConnectionByContentType(String contType)throws Exception{
        // Content type → database id through the mapping → connection from that id's pool.
        return dsContainer.getConnection(configHandler.getDBId(contType));
    }
    
    /**
	 * 根据内容类型获取FTP连接
	 * @param contType
	 * @return
	 * @throws Exception
	 */
    public FTPClient getFTPConnectionByContentType(String contType)throws Exception{
    	// Content type → resource id → FTP client from the resource container.
    	return rsContainer.getFtpClient(configHandler.getRSId(contType));
    }
    
    /**
     * 获取主数据库连接
     * @return
     * @throws Exception
     */
    public Connection getMasterDBConnection() throws Exception {
        // Unlike getMasterConnection, this lets pool failures propagate instead of returning null.
        return dsContainer.getConnection(ConnManagerConstant.MASTERDB_KEY);
    }
}
