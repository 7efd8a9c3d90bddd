/*
 * Runs FTP work against the server set up for a catalog. The catalog maps to a content type,
 * ConnUtils supplies an FTPClient, and each catalog-level method opens one client, does its work
 * and quits in finally. The catalog-level methods log errors and rethrow them; the helpers that
 * take a client log and carry on. Recursive removal lists the tree with getDirElement, deletes the
 * files, then removes directories deepest first.
 */
package com.zentezo.comp.commons.utils;

import com.zentezo.comp.commons.connmgr.ConnUtils;
import com.zentezo.comp.commons.log.JLogger;
import com.zentezo.comp.commons.log.LoggerFactory;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPException;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FtpHandler {
	private static JLogger logger = LoggerFactory.getLogger(FtpHandler.class);

	/**
	 * Any failure is logged, then rethrown unchanged.
	 */
	public static FTPClient getFtpClient(String catalogId) throws Exception {
		try {
			String contentType = ContentTypeHandler.getContentType(catalogId);
			return ConnUtils.getFTPClient(contentType);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Null is ignored and quit errors are only logged, so it never throws out of a finally block.
	 */
	public static void close(FTPClient ftpClient) {
		try {
			if (ftpClient != null) {
				ftpClient.quit();
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	public static void upload(String catalogId ,String from, String to) throws Exception {
		FTPClient ftp = null ;
		try {
			ftp = FtpHandler.getFtpClient(catalogId) ;
			ftp.put(from, to);
		}catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e ;
		}finally{
			FtpHandler.close(ftp) ;
		}
	}
	
	public static void delete(String catalogId ,String to) throws Exception {
		FTPClient ftp = null ;
		try {
			ftp = FtpHandler.getFtpClient(catalogId) ;
			ftp.delete(to);
		}catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e ;
		}finally{
			FtpHandler.close(ftp) ;
		}
	}

	public static void deleteDir(String catalogId ,String dir) throws Exception {
		FTPClient ftp = null ;
		try {
			ftp = FtpHandler.getFtpClient(catalogId) ;
			deleteDir(ftp, dir);
		}catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e ;
		}finally{
			FtpHandler.close(ftp) ;
		}
	}

	/**
	 * Works on the client's session and returns it to the directory it started in when removal
	 * succeeds; errors at either level are logged, not thrown.
	 */
	public static void deleteDir(FTPClient ftp, String dir){
		List subDirs = new ArrayList();
		List files = new ArrayList();
		String oldDir = "/";
		try{
			oldDir = ftp.pwd();
			// Changing into dir and reading pwd turns a relative dir into the server's absolute
			// path, used for the final rmdir after leaving it.
			ftp.chdir(dir);
			dir = ftp.pwd();
			getDirElement(ftp, dir, subDirs, files);
			Iterator it = files.iterator();
			try{
				while(it.hasNext()){
					ftp.delete((String) it.next());
				}
				String maxPath = "";
				int index = 0;
				// Each pass removes the longest remaining path, and a child path is longer than
				// its parent's, so children go first: [/a/b, /a/b/c] removes /a/b/c, then /a/b. On
				// equal lengths the earlier entry wins, as the test is strict.
				while(subDirs.size() > 0){
					index = 0;
					maxPath= (String)subDirs.get(0);
					for(int i = 0; i < subDirs.size(); i++){
						if(maxPath.length() < ((String)subDirs.get(i)).length()){
							index = i;
							maxPath= (String)subDirs.get(i);
						}
					}
					subDirs.remove(index);
					ftp.rmdir(maxPath);
				}
				// The session is still inside dir after listing, so it moves back before removing
				// it.
				ftp.chdir(oldDir);
				ftp.rmdir(dir);
			}catch(Exception e){
				logger.error("删除目录失败", e);
				e.printStackTrace();
			}
		}catch(Exception e){
			logger.error("删除目录失败，无影响", e);
		}
	}

	/**
	 * Creates each path prefix in turn, relative to the current directory: "/x/y" becomes "x/y/",
	 * then mkdir "x" and mkdir "x/y". A failing mkdir is logged at info and the loop goes on; "/"
	 * returns at once and an empty string finds no slash.
	 */
	public static void mkDir(FTPClient ftp, String dir){
		int fromIndex = 0;
		int curIndex = 0;
		String subDir = "";
		if(dir.equals("/")){
			return;
		}
		if(dir.startsWith("/") && dir.length()>1){
			dir = dir.substring(1);
		}
		if(!dir.endsWith("/") && dir.length()>0){
			dir += "/";
		}

		while(true){
			curIndex = dir.indexOf("/", fromIndex);
			if(curIndex != -1){
				try{
					subDir = dir.substring(0, curIndex);
					ftp.mkdir(subDir);
				}catch(Exception e){
					logger.info("创建目录失败, 无影响");
				}
			}
			// fromIndex turns -1 only when no slash remains after it, which ends the loop.
			if(curIndex != -1){
				fromIndex = curIndex + 1;
			}else{
				fromIndex = curIndex;
			}
			if(fromIndex == -1){
				break;
			}
		}
	}

	/**
	 * Lists the session's current directory, so the caller moves into the directory first, as
	 * deleteDir does.
	 */
	public static void getDirElement(FTPClient ftp,String dir, List subDirs, List files){
		try{
			String curDir = ftp.pwd();
			String[] details = ftp.dir(curDir, true);

			String item = "";
			for(int i=0; i<details.length; i++){
				// Lines starting with d, - or total are read as Unix-style listing; others are
				// sorted by whether they contain DIR in any case. total lines match neither branch
				// and are skipped, and the name is the text after the last space.
				boolean flag = details[i].startsWith("d") ||
				details[i].startsWith("-") ||
				details[i].startsWith("total");
				if(flag && details[i].startsWith("d") || !flag && details[i].toUpperCase().indexOf("DIR") != -1 ){
					item = details[i].substring(details[i].lastIndexOf(" ")+1);
					if(".".equals(item) || "..".equals(item)){
						continue;
					}
					subDirs.add(curDir + "/" + item);
					// The recursive call lists from this chdir target and moves back to it when
					// done, so the loop resumes in curDir.
					ftp.chdir(curDir + "/" + item);
					getDirElement(ftp, curDir + item, subDirs, files);
				}
				if(flag && details[i].startsWith("-") || !flag && details[i].toUpperCase().indexOf("DIR") == -1 ){
					item = details[i].substring(details[i].lastIndexOf(" ")+1);
					files.add(curDir + "/" + item);
				}
			}
			ftp.chdir(curDir);
		}catch(Exception e){
			logger.error("获取目录所有子目录及文件失败",e);
		}
	}

	/**
	 * Returns null rather than throwing for a missing or disconnected client or a blank path.
	 */
	public static byte[] getFTPFileByteData(FTPClient ftp,String absolutePath)
	throws IOException, FTPException,ParseException{
		if (ftp == null || !ftp.connected()) {
			return null;
		}
		if (absolutePath == null || absolutePath.trim().length() == 0) {
			return null;
		}

		return ftp.get(absolutePath);
	}



}
