/*
 * Holds one catalog node: its parent and owning company, content type, display name and priority,
 * a flow type, validity days, upload reminder settings, an archive setting and a catalog type.
 * Every field is private and is reached only through a plain getter and setter, with no checks or
 * conversion.
 */
package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

import java.util.Date;

@DBTable(key="catalogId",keySeq="SEQ_CM_CATALOGID")
public class Cm_CatalogPo {
	private String catalogId;
	
	/**
	 * Refers to another catalog by identifier; the setter accepts any value, null included.
	 */
	private String parentId;
	
	private String companyId;
	
	private String contentType;
	
	private String name;
	
	/**
	 * The int fields priority, effDays, isUploadRemind, uploadPeriodType, isAutoArchive and
	 * catalogType read 0 when never set, so 0 cannot be told apart from unset.
	 */
	private int priority;
	
	private String description;
	
	private String flowType;
	
	private int effDays;
	
	private int isUploadRemind;
	
	private int uploadPeriodType;
	
	/**
	 * uploadDay and uploadTime are kept as raw text and are not parsed here, unlike lUpdDate,
	 * which is a Date.
	 */
	private String uploadDay;
	
	private String uploadTime;
	
	private int isAutoArchive;
	
	private Date lUpdDate;
	
	private int catalogType;
	
	public String getUploadTime() {
		return uploadTime;
	}

	public int getUploadPeriodType() {
		return uploadPeriodType;
	}

	public String getUploadDay() {
		return uploadDay;
	}

	public int getPriority() {
		return priority;
	}

	public String getParentId() {
		return parentId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Under the JavaBeans naming rule this getter yields the property LUpdDate, because its first
	 * two letters are capitals. The Date object itself is returned, so a caller's changes to it
	 * reach this record.
	 */
	public Date getLUpdDate() {
		return lUpdDate;
	}

	public int getIsUploadRemind() {
		return isUploadRemind;
	}

	public int getIsAutoArchive() {
		return isAutoArchive;
	}

	public String getFlowType() {
		return flowType;
	}

	public int getEffDays() {
		return effDays;
	}

	public String getDescription() {
		return description;
	}

	public String getContentType() {
		return contentType;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setUploadPeriodType(int uploadPeriodType) {
		this.uploadPeriodType = uploadPeriodType;
	}

	public void setUploadDay(String uploadDay) {
		this.uploadDay = uploadDay;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLUpdDate(Date updDate) {
		lUpdDate = updDate;
	}

	public void setIsUploadRemind(int isUploadRemind) {
		this.isUploadRemind = isUploadRemind;
	}

	public void setIsAutoArchive(int isAutoArchive) {
		this.isAutoArchive = isAutoArchive;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public void setEffDays(int effDays) {
		this.effDays = effDays;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCatalogType(int catalogType) {
		this.catalogType = catalogType;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public int getCatalogType() {
		return catalogType;
	}

}
