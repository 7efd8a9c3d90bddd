package com.zentezo.comp.commons.connmgr;

import com.zentezo.comp.commons.connmgr.biz.ConfigHandler;

import java.sql.Connection;

/**
 * 定时刷新配置信息线程,包括资源目录与内容类型与数据库及FTP服务器的映射关系信息
 * 每隔一段时间刷新一次配置信息
 *
 */
public class ConfigRefreshThread extends Thread {
    private ConfigHandler configHandler;
    private volatile boolean running = true;
    //睡眠时间间隔
    private long sleepInterval;
    
    /**
     * 
     * @param configHandler
     * @param sleepInterval
     * 
     */
    public ConfigRefreshThread(ConfigHandler configHandler, long sleepInterval) {

        this.configHandler = configHandler;
        this.sleepInterval = sleepInterval;
        // Daemon thread, so it never keeps the JVM alive on its own.
        this.setDaemon(true);

    }

    /**
     * Each pass reloads the content-type mapping through a fresh master connection, closed even
     * when the reload fails. On any failure it logs and still sleeps a full interval, so a failing
     * database is retried once per interval, not in a busy loop.
     */
    public void run() {
        while (running) {
            try {
                //获取主数据库连接
                Connection conn = ConnUtils.getMasterConnection();
                try {
                    //输出提示信息
                    Printer.println(getClass().getSimpleName() + " reloadTypeSource...");
                    //重新配置数据源
                    configHandler.reloadTypeSource(conn);
                } finally {
                    //关闭连接
                    conn.close();
                }

                sleep(sleepInterval);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    sleep(sleepInterval);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Only clears the flag. The loop ends when it next checks it.
     */
    public void destroy() {
        running = false;
    }
}
