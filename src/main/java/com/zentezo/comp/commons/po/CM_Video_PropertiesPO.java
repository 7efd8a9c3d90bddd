/*
 * Describes one video resource of a content item: its video and audio formats, frame width and
 * height, file size, final and temporary locations, and a status. Each field sits behind a plain
 * accessor with no checks.
 */
package com.zentezo.comp.commons.po;

public class CM_Video_PropertiesPO {
   /**
    * The fields carry no access modifier, so other classes in this package can read and write them
    * directly, bypassing the setters.
    */
   String contentID;
   String ResourceID;
   String VideoFormat;
   String AudioFormat;
   int    Width;
   int    Height;
   /**
    * A long, unlike the int size in the file properties class, so sizes beyond 2147483647 fit.
    */
   long   FileSize;
   String URL;
   String TmpURL;
   String status;
   
   public String getAudioFormat() {
	return AudioFormat;
   }
   public void setAudioFormat(String audioFormat) {
	AudioFormat = audioFormat;
   }
   public long getFileSize() {
	return FileSize;
   }
   public void setFileSize(long fileSize) {
	FileSize = fileSize;
   }
   public int getHeight() {
	return Height;
   }
   public void setHeight(int height) {
	Height = height;
   }
   public String getResourceID() {
	return ResourceID;
   }
   public void setResourceID(String resourceID) {
	ResourceID = resourceID;
   }
   public String getTmpURL() {
	return TmpURL;
   }
   public void setTmpURL(String tmpURL) {
	TmpURL = tmpURL;
   }
   public String getURL() {
	return URL;
   }
   public void setURL(String url) {
	URL = url;
   }
   public String getVideoFormat() {
	return VideoFormat;
   }
   public void setVideoFormat(String videoFormat) {
	VideoFormat = videoFormat;
   }
   public int getWidth() {
	return Width;
   }
   public void setWidth(int width) {
	Width = width;
   }
   public String getContentID() {
	return contentID;
   }
   public void setContentID(String contentID) {
	this.contentID = contentID;
   }
   public String getStatus() {
	return status;
   }
   public void setStatus(String status) {
	this.status = status;
   }
}
