/*
 * The reply message that XStream fills from a ResAdapt_Response element. Defaults are empty
 * strings and zero codes, so any field absent from the reply keeps its default. ResAdapt also
 * builds one locally, with only hRet set, when no reply arrives.
 */
package com.zentezo.comp.commons.css;

/**
 * <p>Title: ResAdapt_Response.java</p> 
 * <p>Description: 页面适配响应</p>
 */

public class ResAdapt_Response {
	
	private String MsgType = "";
	private String Version = "";
	/**
	 * Stored under the element name hRet, with a lowercase h, even though the accessors are
	 * getHRet and setHRet.
	 */
	private Integer hRet = new Integer(0);
	private String ContentTitle = "";
	/**
	 * An Integer, unlike the String ReturnType of the request, so the reply must carry a number in
	 * this element.
	 */
	private Integer ReturnType = new Integer(0);
	private String Filename = "";
	private String ReturnResource = "";

	public String getContentTitle() {
		return ContentTitle;
	}

	public String getFilename() {
		return Filename;
	}

	public Integer getHRet() {
		return hRet;
	}

	public String getVersion() {
		return Version;
	}

	public Integer getReturnType() {
		return ReturnType;
	}

	public String getReturnResource() {
		return ReturnResource;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setContentTitle(String ContentTitle) {
		this.ContentTitle = ContentTitle;
	}

	public void setFilename(String Filename) {
		this.Filename = Filename;
	}

	public void setHRet(Integer hRet) {
		this.hRet = hRet;
	}

	public void setVersion(String Version) {
		this.Version = Version;
	}

	public void setReturnType(Integer ReturnType) {
		this.ReturnType = ReturnType;
	}

	public void setReturnResource(String ReturnResource) {
		this.ReturnResource = ReturnResource;
	}

	public void setMsgType(String MsgType) {
		this.MsgType = MsgType;
	}
}
