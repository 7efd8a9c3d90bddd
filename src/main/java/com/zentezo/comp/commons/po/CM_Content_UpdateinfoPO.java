/*
 * Carries one content update entry: two free-text comments and two dates, all kept as plain
 * strings tied to a content identifier.
 */
package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

@DBTable(key="contentID")
public class CM_Content_UpdateinfoPO {
private String contentid; 		
private String auditcomment;
private String updcomment;	
/**
 * Both dates are Strings, so no format is checked here; whatever text is set, null or empty
 * included, comes back as is.
 */
private String auditdate;
private String upddate; 	
	
	public String getAuditcomment() {
		return auditcomment;
	}
	public void setAuditcomment(String auditcomment) {
		this.auditcomment = auditcomment;
	}
	public String getAuditdate() {
		return auditdate;
	}
	public void setAuditdate(String auditdate) {
		this.auditdate = auditdate;
	}
	public String getContentid() {
		return contentid;
	}
	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	public String getUpdcomment() {
		return updcomment;
	}
	public void setUpdcomment(String updcomment) {
		this.updcomment = updcomment;
	}
	public String getUpddate() {
		return upddate;
	}
	public void setUpddate(String upddate) {
		this.upddate = upddate;
	}
   
	
	
}
