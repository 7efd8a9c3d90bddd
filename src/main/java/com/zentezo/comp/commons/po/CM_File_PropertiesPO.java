/*
 * Describes one file resource of a content item: its format, size, a final and a temporary
 * location, and a status. Each field sits behind a plain accessor with no checks.
 */
package com.zentezo.comp.commons.po;

/**
 * 文件内容的文件属性
 * CM_File_Properties
 * 
 *
 */
public class CM_File_PropertiesPO {
   private String contentID;
   private String resourceID;
   private String format;
   /**
    * An int, so the largest size it holds is 2147483647; the video properties class keeps its size
    * in a long instead.
    */
   private int    fileSize;
   private String uRL;
   private String tmpURL;
   private String status;
   
   //getter
   public String getContentID() {
	return contentID;
   }
   public String getResourceID() {
	return resourceID;
   }
   public String getFormat() {
	return format;
   }
   public int getFileSize() {
	return fileSize;
   }
   public String getTmpURL() {
	return tmpURL;
   }
   public String getStatus() {
	return status;
   }
   /**
    * Under the JavaBeans naming rule, getURL and setURL form the property URL, not uRL, because
    * the first two letters after get are both capitals.
    */
   public String getURL() {
   return uRL;
   }
   //setter
   public void setContentID(String contentID) {
	this.contentID = contentID;
   }
   public void setResourceID(String resourceID) {
	this.resourceID = resourceID;
   }
   public void setFormat(String format) {
	this.format = format;
   }
   public void setFileSize(int fileSize) {
	this.fileSize = fileSize;
   }
   public void setTmpURL(String tmpURL) {
	this.tmpURL = tmpURL;
   }
   public void setStatus(String status) {
	this.status = status;
   }
   public void setURL(String url) {
	this.uRL = url;
   }

}
