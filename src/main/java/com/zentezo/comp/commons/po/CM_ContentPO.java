/*
 * Holds one content record as mutable fields, each with a getter and setter, carrying identifiers,
 * name, keywords, a fee, a status and two timestamps. No method validates or converts its
 * argument, so whatever a caller sets is returned unchanged.
 */
package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

import java.util.Date;

@DBTable(key="contentID",keySeq="SEQ_CM_CONTENTID")
public class CM_ContentPO {
	String ContentID;
	String CatalogID;
	String CompanyID;
	String ContentCode;
	String Name;
	String Keywords;
	/**
	 * Primitive int, so a fee that was never set reads as 0 and cannot be told apart from a fee of
	 * 0.
	 */
	int	   ContentFee;
	String Status;
	Date   CreateDate;
	Date   LUPDDate;

	public String getCatalogID() {
		return CatalogID;
	}
	public void setCatalogID(String catalogID) {
		CatalogID = catalogID;
	}
	public String getCompanyID() {
		return CompanyID;
	}
	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}
	public String getContentCode() {
		return ContentCode;
	}
	public void setContentCode(String contentCode) {
		ContentCode = contentCode;
	}
	public int getContentFee() {
		return ContentFee;
	}
	public void setContentFee(int contentFee) {
		ContentFee = contentFee;
	}
	public String getContentID() {
		return ContentID;
	}
	public void setContentID(String contentID) {
		ContentID = contentID;
	}
	/**
	 * getCreateDate and getLUPDDate hand back the stored Date object itself, so a caller that
	 * mutates it changes this record too.
	 */
	public Date getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}
	public String getKeywords() {
		return Keywords;
	}
	public void setKeywords(String keywords) {
		Keywords = keywords;
	}
	public Date getLUPDDate() {
		return LUPDDate;
	}
	public void setLUPDDate(Date date) {
		LUPDDate = date;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}

}
