/*
 * Sends a page adaptation request to a CSS endpoint and returns the parsed reply. resAdapt fills a
 * ResAdapt_Request with a fixed message type, version and sender address, then marshals it through
 * ClientAgent. It posts the result to url as UTF-8 XML and unmarshals the response. When nothing
 * comes back, it returns a locally built response carrying code 9018 instead.
 */
package com.zentezo.comp.commons.css;

import com.zentezo.comp.commons.log.JLogger;
import com.zentezo.comp.commons.log.LoggerFactory;

import java.io.UnsupportedEncodingException;

/**
 * <p>Title: ResAdapt.java</p>
 * <p>Description: 页面适配</p>
 */

public class ResAdapt {
	private static JLogger logger = LoggerFactory.getLogger(ResAdapt.class);

	public static ResAdapt_Response resAdapt(String userAgent, String subjectID,
			String returnType, String matchRuleID, String subjectType, String url) {
		ResAdapt_Request rr = new ResAdapt_Request();
		rr.setMsgType("ResAdapt_Request");
		rr.setVersion("1.0.0");

		Address_Info addressInfo = new Address_Info();
		addressInfo.setDeviceID("CSS");
		// The sender device is fixed to id "CSS" with type 202 on every request.
		addressInfo.setDeviceType(202);

		Address address = new Address();
		address.setAddress_Info(addressInfo);

		rr.setSend_Address(address);
		rr.setUserAgent(userAgent);
		rr.setSubjectID(subjectID);
		rr.setReturnType(returnType);
		rr.setMatchRuleID(matchRuleID);
		rr.setSubjectType(subjectType);
		// The aliases are registered again on each call, and both must be in place before
		// marshalling so the root elements read ResAdapt_Request and ResAdapt_Response.
		ClientAgent.register("ResAdapt_Request", ResAdapt_Request.class); // 设置消息包格式
		ClientAgent.register("ResAdapt_Response", ResAdapt_Response.class);
		String reqString = ClientAgent.marshall(rr);
		// The declaration is added by hand because the toXML output starts directly with the root
		// element.
		reqString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reqString;
		logger.debug("ResAdapt req(comp-common):" + reqString);

		byte[] reqByte = null;
		try {
			reqByte = reqString.getBytes("utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		byte[] respByte = ClientAgent.remoteInvoke(url, reqByte);
		// remoteInvoke returns null both for transport errors and for statuses other than 200.
		if (respByte == null || respByte.length == 0) { // css不可用
			ResAdapt_Response failed = new ResAdapt_Response();
			// Only hRet is set, so every other field keeps its default.
			failed.setHRet(new Integer(9018));
			return failed;
		}
		String strResp = null;
		try {
			strResp = new String(respByte, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		logger.debug("ResAdapt resp(comp-common):" + strResp);
		// The cast holds only when the reply's root element maps to ResAdapt_Response.
		ResAdapt_Response resp = (ResAdapt_Response) ClientAgent
				.unmarshall(strResp);
		return resp;
	}

	public static void main(String[] args) {
		// A sample call against a local test servlet.
		resAdapt("11", "11", "1", "22", "11","http://localhost:8080/oms/CSSTestServer");
	}
}
