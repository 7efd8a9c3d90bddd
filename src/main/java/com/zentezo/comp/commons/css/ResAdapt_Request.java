/*
 * The request message that XStream serialises as the ResAdapt_Request element. Each field name,
 * capitals included, becomes a child element. Every field starts as an empty string or an empty
 * Address, so a field that is never set still serialises as an empty value instead of being left
 * out.
 */
package com.zentezo.comp.commons.css;

/**
 * <p>Title: ResAdapt_Request.java</p> 
 * <p>Description: 页面适配请求</p>
 */

public class ResAdapt_Request {

	/**
	 * resAdapt sets MsgType and Version to fixed values.
	 */
	private String MsgType = "";
	private String Version = "";
	/**
	 * Starts without an Address_Info, and resAdapt replaces it with a filled one.
	 */
	private Address Send_Address = new Address();
	private String UserAgent = "";
	private String SubjectID = "";
	/**
	 * ReturnType is a String here but an Integer in ResAdapt_Response.
	 */
	private String ReturnType = "";
	private String MatchRuleID = "";
	private String SubjectType = "";

	public String getMatchRuleID() {
		return MatchRuleID;
	}

	public void setMatchRuleID(String MatchRuleID) {
		this.MatchRuleID = MatchRuleID;
	}

	public String getReturnType() {
		return ReturnType;
	}

	public void setReturnType(String ReturnType) {
		this.ReturnType = ReturnType;
	}

	public String getSubjectID() {
		return SubjectID;
	}

	public String getSubjectType() {
		return SubjectType;
	}

	public String getUserAgent() {
		return UserAgent;
	}

	public void setSubjectID(String SubjectID) {
		this.SubjectID = SubjectID;
	}

	public void setSubjectType(String SubjectType) {
		this.SubjectType = SubjectType;
	}

	public void setUserAgent(String UserAgent) {
		this.UserAgent = UserAgent;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String MsgType) {
		this.MsgType = MsgType;
	}

	public Address getSend_Address() {
		return Send_Address;
	}

	public void setSend_Address(Address Send_Address) {
		this.Send_Address = Send_Address;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String Version) {
		this.Version = Version;
	}

}
