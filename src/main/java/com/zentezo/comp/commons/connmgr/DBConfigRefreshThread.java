/*
 * Thread type that keeps the DataSourceContainer passed to its constructor.
 */
package com.zentezo.comp.commons.connmgr;

import com.zentezo.comp.commons.connmgr.db.DataSourceContainer;

public class DBConfigRefreshThread extends Thread{
	private DataSourceContainer dsContainer;
	
	/**
	 * 
	 * @param dsContainer
	 */
	public DBConfigRefreshThread(DataSourceContainer dsContainer){
		this.dsContainer = dsContainer;
	}
	
	public void run(){
		
	}
		
}
