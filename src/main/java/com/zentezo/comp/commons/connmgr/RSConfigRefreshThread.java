/*
 * Daemon thread that, once per interval, borrows a master connection, reads the resource-directory
 * configs through ConfigHandler and replaces the list held by the shared ResourceContainer. It
 * loops until destroy clears the running flag.
 */
package com.zentezo.comp.commons.connmgr;

import com.zentezo.comp.commons.connmgr.biz.ConfigHandler;
import com.zentezo.comp.commons.connmgr.rs.ResourceContainer;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * 定时刷新资源目录配置信息线程
 *
 */
public class RSConfigRefreshThread extends Thread{
	/**
	 * volatile, so a destroy call from another thread is seen by the loop.
	 */
	private volatile boolean running = true;
    private ResourceContainer rsContainer;
    private ConfigHandler configHandler;
    private long sleepInterval;
       
    /**
     * RSConfigRefreshThread construtor
     * @param configHandler
     * @param rsContainer
     * @param sleepInterval
     */
    public RSConfigRefreshThread(ConfigHandler configHandler, ResourceContainer rsContainer, long sleepInterval){
       this.configHandler = configHandler;
       this.rsContainer = rsContainer;
       this.sleepInterval = sleepInterval;
       // As a daemon thread it does not keep the JVM alive at shutdown.
       this.setDaemon(true);
    }
    
    public void destroy(){
        running = false;
    }
    
    public void run(){
        
        while(running){
            try{
                
                //1.更新资源配置信息
                Connection conn = ConnUtils.getMasterConnection();
                try {
                    Printer.println(this.getClass().getSimpleName() + 
                            " reloadRsConfigs..." );
                    ArrayList rsConfigs = (ArrayList) configHandler.getRSConfigs(conn);
                    // The list is replaced only after the read succeeds; on failure the previous
                    // list stays in use.
                    rsContainer.setRsConfigs(rsConfigs);
                } finally {
                    // Closes the connection even when the reload fails. A null connection from
                    // getMasterConnection makes this close throw, and the catch below handles it.
                    conn.close();
                }

                sleep(sleepInterval);
            }catch(Exception e){
            	e.printStackTrace();
            	try {
            		sleep(sleepInterval);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				} 
            }
        }    		
    	
    }
}
