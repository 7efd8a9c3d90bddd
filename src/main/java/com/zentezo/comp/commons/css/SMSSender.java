/*
 * Submits one short message to CSS for a single recipient and reports the numeric result code.
 * sendMsg fills a SubmitSMSReq tree of Address, Service_ID, Msg_Address and SMS_Content objects,
 * taking device types and the target URL from the SYSTEM configuration section. It then marshals
 * the tree through ClientAgent, posts the bytes and unmarshals any reply as a SubmitSMSResp. The
 * static logger is the only shared state, and configuration is read again on every call.
 */
package com.zentezo.comp.commons.css;

import com.zentezo.comp.commons.conf.ConfigMgr;

import java.nio.charset.Charset;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 向css提交短信
 */

public class SMSSender {

	/**
	 * Static and shared by all calls; it records the target URL at debug level and, on an empty
	 * reply, the message text and recipient at error level.
	 */
	private static Log logger = LogFactory.getLog(SMSSender.class);

	public SMSSender() {

	}

	/**
	 * 向css提交短信发送请求
	 * @param serviceCode 服务代码
	 * @param ospCode 短信运营商代码
	 * @param target 目标手机号码
	 * @param msg 信息
	 * @return css返回的结果码，9018:表示css不可用
	 */

	public static Integer sendMsg(
					 String serviceCode, 
					 String ospCode,
					 String target, String msg) {

		// Builds one request for a single recipient. The result is the HRet field of the CSS
		// response, or 9018 when remoteInvoke returns null or nothing.
		SubmitSMSReq req = new SubmitSMSReq();
		req.setMsgType("SubmitSMSReq");
		req.setVersion("1.0.0");

		// 设置源地址

		Address sendAddress = new Address();
		Address_Info sendAddress_info = new Address_Info();
		sendAddress_info.setDeviceID("OMS");

		// An absent or empty OMS_DeviceType falls back to the string "104", which parses to 104; a
		// non-numeric configured value makes Integer.parseInt throw NumberFormatException before
		// any request is sent.
		Integer omsDeviceType = Integer.parseInt( 
		((ConfigMgr.getItemValue("SYSTEM", "OMS_DeviceType") != null) && (ConfigMgr.getItemValue("SYSTEM", "OMS_DeviceType").length() > 0)) 
		? ConfigMgr.getItemValue("SYSTEM", "OMS_DeviceType")
						:"104");

		sendAddress_info.setDeviceType(omsDeviceType);
		sendAddress.setAddress_Info(sendAddress_info); 
		req.setSend_Address(sendAddress);

		// 设置目标地址

		Address destAddress = new Address();
		Address_Info destAddress_info = new Address_Info();
		destAddress_info.setDeviceID("CSS");
		
		// Same lookup rule as the sender type, with "200" as the fallback for ISMG_DeviceType.
		Integer  ismgDeviceType = Integer.parseInt( 
		((ConfigMgr.getItemValue("SYSTEM", "ISMG_DeviceType") != null) && (ConfigMgr.getItemValue("SYSTEM", "ISMG_DeviceType").length() > 0)) 
		? ConfigMgr.getItemValue("SYSTEM", "ISMG_DeviceType")
						:"200");
		
		destAddress_info.setDeviceType(ismgDeviceType); //介质ISMG设备类型
		destAddress.setAddress_Info(destAddress_info);
		req.setDest_Address(destAddress);

		// 设置业务平台标识

		Service_ID service_id = new Service_ID();
		Service_ID_Info service_id_info = new Service_ID_Info();
		service_id_info.setSPServiceID(serviceCode);
		service_id_info.setSPID(ospCode);
		service_id.setService_ID(service_id_info);
		req.setService_ID(service_id);

		//设置短信息源地址信息

		Msg_Address send_msg_address = new Msg_Address();
		Msg_Address_Info send_msg_address_info = new Msg_Address_Info();
		send_msg_address_info.setAddressType(new Integer(3)); //ISP服务支撑地址 应为 3
		send_msg_address_info.setClassType(new Integer(1)); //个人 默认为个人
		send_msg_address.setMsg_Address_Info(send_msg_address_info);
		req.setSenders(send_msg_address);

		//设置目标地址

		Msg_Address dest_msg_address = new Msg_Address();
		Msg_Address_Info dest_msg_address_info = new Msg_Address_Info();
		dest_msg_address_info.setAddressType(new Integer(1)); //移动业务支撑地址 应为 1
		dest_msg_address_info.setClassType(new Integer(1)); //个人 默认为个人
		dest_msg_address_info.setAddress(target); //目标手机号码
		dest_msg_address.setMsg_Address_Info(dest_msg_address_info);
		req.setRecipients(dest_msg_address);

		//设置收费信息

		req.setChargedParty(new Integer(2)); //计费用户类型  2-Recipients
		// The charged party is the very Msg_Address object set as Recipients, so a later change to
		// one changes both.
		req.setChargedPartyID(dest_msg_address); //计费用户号码  与收费用户类型匹配对应
		req.setCPCode(""); //企业代码
		req.setContentID(""); //内容标识

		//内容

		SMS_Content sms_content = new SMS_Content();
		SMS_Content_Info sms_content_info = new SMS_Content_Info();
		sms_content_info.setMsg_Fmt(new Integer(15)); //  消息格式
		// GBK takes one byte per ASCII character and two per common Chinese character, so "hi你好"
		// becomes 6 bytes; a null msg throws NullPointerException here.
		sms_content_info.setData(msg.getBytes(Charset.forName("GBK"))); //内容，格式15为GB汉字
		sms_content.setSMS_Content_Info(sms_content_info);
		req.setContent_info(sms_content);

		//设置信息交互的外部流水号

		req.setLinkID("");

		// Both type names are registered before marshalling, and the reply is later cast to
		// SubmitSMSResp.
		ClientAgent.register("SubmitSMSReq", req.getClass());
		ClientAgent.register("SubmitSMSResp", SubmitSMSResp.class);

		String reqString = ClientAgent.marshall(req);
		reqString =
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reqString;

		byte[] reqByte = reqString.getBytes();
		// A missing or empty SubmitSMSReqURL leaves the literal "0" as the URL passed to
		// remoteInvoke.
		String url = ((ConfigMgr.getItemValue("SYSTEM", "SubmitSMSReqURL") != null) && (ConfigMgr.getItemValue("SYSTEM", "SubmitSMSReqURL").length() > 0)) 
						? ConfigMgr.getItemValue("SYSTEM", "SubmitSMSReqURL")
						: "0";
		
		logger.debug("css url=" + url);
		byte respByte[] = ClientAgent.remoteInvoke(url, reqByte);

		// A null reply and a zero-length reply both take the 9018 branch; any other reply is cast,
		// so a reply that unmarshals to another type throws ClassCastException.
		if (respByte != null && respByte.length > 0) {
			String strResp = new String(respByte);
			SubmitSMSResp resp = (SubmitSMSResp) ClientAgent.unmarshall(strResp);
			logger.debug("Message："+msg+"has sent to "+target);						
			return resp.getHRet();
		} else {
			logger.error("提交短信发送请求失败,短信内容："+msg+"接收者："+target);					
			return new Integer(9018);
		}
	}

	public static void main(String[] args) {

	}
}
