/*
 * Holds one service access request: SP and channel identifiers, the msisdn and feeMsisdn numbers,
 * begin and end indexes, and a list of name/value parameters. A request is either built empty and
 * filled through setters, or parsed from a byte array by OmUtil in the constructor. getBytes
 * serializes it back through OmUtil. createServiceAccessResp builds the matching reply with the
 * two addresses swapped.
 */
package com.zentezo.comp.commons.as;

import com.zentezo.comp.commons.log.JLogger;
import com.zentezo.comp.commons.log.LoggerFactory;

import java.io.FileInputStream;
import java.util.ArrayList;

public class ServiceAccessReq extends Head {
	static JLogger logger = LoggerFactory.getLogger(ServiceAccessReq.class);
	private String type = "";
	private String spID = "";
	private String spServiceID = "";
	private String channelID = "";
	private String contentID = "";
	private String msisdn = "";
	private String feeMsisdn = "";
	private String linkID = "";
	private String payMode = "";
	private int beginIndex = 0;
	private int endIndex = 0;
	/**
	 * The no-argument constructor adds one blank ParamVo here; the byte-array constructor leaves
	 * whatever OmUtil.BytesToRequest puts in the list.
	 */
	private ArrayList<ParamVo> params = new ArrayList<ParamVo>();

	public ServiceAccessReq() {
		params.add(new ParamVo());
	}

	/**
	 * Field initializers run before this call, so any field the parser does not set keeps its
	 * empty-string or zero default.
	 */
	public ServiceAccessReq(byte[] byteStream) throws Exception {
		OmUtil.BytesToRequest(byteStream, this);
	}

	public int getBeginIndex() {
		return beginIndex;
	}

	public void setBeginIndex(int beginIndex) {
		this.beginIndex = beginIndex;
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public String getContentID() {
		return contentID;
	}

	public void setContentID(String contentID) {
		this.contentID = contentID;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public String getLinkID() {
		return linkID;
	}

	public void setLinkID(String linkID) {
		this.linkID = linkID;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public ArrayList<ParamVo> getParams() {
		return params;
	}

	public void addParam(ParamVo paramVo) {
		this.params.add(paramVo);
	}

	public String getSpID() {
		return spID;
	}

	public void setSpID(String spID) {
		this.spID = spID;
	}

	public String getSpServiceID() {
		return spServiceID;
	}

	public void setSpServiceID(String spServiceID) {
		this.spServiceID = spServiceID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	/**
	 * Scans in list order and returns the value of the first parameter whose name equals key
	 * ignoring case, so "Price" matches a parameter named "price"; returns null when nothing
	 * matches.
	 */
	public String getParamValue(String key) {
		for (int i = 0; i < params.size(); i++) {
			ParamVo param = params.get(i);
			if (param.getName().equalsIgnoreCase(key))
				return param.getValue();
		}
		return null;
	}

	public String getFeeMsisdn() {
		return feeMsisdn;
	}

	public void setFeeMsisdn(String feeMsisdn) {
		this.feeMsisdn = feeMsisdn;
	}

	/**
	 * Returns null, after logging, when OmUtil cannot serialize the request, so callers must check
	 * the result before using it.
	 */
	public byte[] getBytes() {
		try {
			return OmUtil.requestToBytes(this);
		} catch (Exception e) {
			logger.error("", e);
		}
		return null;
	}

	public void setParams(ArrayList<ParamVo> params) {
		this.params = params;
	}

	/**
	 * Copies the transaction ID and both SP identifiers, and swaps send and destination addresses
	 * so the reply goes back to the request's sender.
	 */
	public ServiceAccessResp createServiceAccessResp() {

		ServiceAccessResp response = new ServiceAccessResp();
		response.setTransactionID(getTransactionID());
		response.setSendAddress(getDestAddress());
		response.setDestAddress(getSendAddress());
		response.setSpID(getSpID());
		response.setSpServiceID(getSpServiceID());
		return response;
	}

	/**
	 * Round-trips a file: reads its bytes, parses them into a request, then prints the
	 * re-serialized form.
	 */
	public static void main(String args[]) throws Exception {

		FileInputStream input = new FileInputStream("d:\\tt.xml");
		byte[] tt = new byte[input.available()];

		input.read(tt);

		input.close();

		ServiceAccessReq sa = new ServiceAccessReq(tt);

		System.out.println(new String(sa.getBytes()));
	}

}
