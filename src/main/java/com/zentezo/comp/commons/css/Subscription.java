/*
 * Every method follows the same path: build a request object, fill its sender and destination
 * addresses and Service_ID, and register the request and response type names with ClientAgent. It
 * then marshals to a string, prepends an XML declaration, posts the bytes to the PRODUCT section's
 * CSS_SubScribeServiceURL and unmarshals any reply. orderService uses SubscribeServiceReq, while
 * subscriptionClear and cancelService share UnSubscribeServiceReq with different flag values.
 * Configuration is read on each call, and the static logger is the only shared state.
 */
package com.zentezo.comp.commons.css;

import com.zentezo.comp.commons.conf.ConfigMgr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that send subscribe and unsubscribe requests to CSS. Each returns the HRet of the
 * response, or 9018 when remoteInvoke returns null or nothing.
 */
public class Subscription {

		/**
		 * Static and shared by the three methods; each writes only a debug entry with the target
		 * URL.
		 */
		private static Log logger = LogFactory.getLog(Subscription.class);

		public Subscription() {

		}

		/**
		 * Builds a cancellation keyed only by service, not by subscriber: both numbers are empty,
		 * CancelFlag is 2, SyncMode is 0 and UserType keeps its default 0. The reply is
		 * unmarshalled as UnSubscribeServiceResp.
		 */
		public static Integer subscriptionClear(String spId, String spServiceCode) {
			UnSubscribeServiceReq req = new UnSubscribeServiceReq();
			req.setVersion("1.0.0");
			req.setMsgType("UnSubscribeServiceReq");

			Address_Info DestAddressInfo = new Address_Info();
			DestAddressInfo.setDeviceID("CSS");
			
	        // A missing or empty PRODUCT/CSS_DeviceType becomes "0", so the destination device
	        // type is 0; a non-numeric value throws NumberFormatException from Integer.parseInt.
	        Integer deviceType = Integer.parseInt(((ConfigMgr.getItemValue("PRODUCT", "CSS_DeviceType")!= null) && (ConfigMgr.getItemValue("PRODUCT", "CSS_DeviceType").length() > 0)) 
						?ConfigMgr.getItemValue("PRODUCT","CSS_DeviceType")
						: "0");
	        
			DestAddressInfo.setDeviceType(deviceType);
			Address DestInfo = new Address();
			DestInfo.setAddress_Info(DestAddressInfo);
			req.setDest_Address(DestInfo);

			Address_Info sendAddressInfo = new Address_Info();
			sendAddressInfo.setDeviceID("OMS");
			// The sender type is fixed at 104 here and in cancelService, while orderService reads
			// SYSTEM/OMS_DeviceType with 104 as the fallback.
			sendAddressInfo.setDeviceType(new Integer(104));
			Address sendInfo = new Address();
			sendInfo.setAddress_Info(sendAddressInfo);
			req.setSend_Address(sendInfo);
			
			Service_ID_Info service_info = new Service_ID_Info();
			service_info.setSPID(spId);
			service_info.setSPServiceID(spServiceCode);

			Service_ID service = new Service_ID();
			service.setService_ID(service_info);

			req.setService_ID(service);
			
			req.setCancelFlag(new Integer(2));
			req.setFeeMSISDN("");
			req.setDestMSISDN("");
			req.setSyncMode(new Integer(0));

			//动态注册...
			ClientAgent.register("UnSubscribeServiceReq", req.getClass());
			ClientAgent.register("UnSubscribeServiceResp", UnSubscribeServiceResp.class);

			String reqString = ClientAgent.marshall(req);
			// All three methods add the same declaration prefix before the string is turned into
			// bytes.
			reqString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reqString;
			
			byte[] reqByte = reqString.getBytes();
			// All three methods post to this one URL key; when it is missing or empty, the literal
			// "0" is passed to remoteInvoke.
			String url = ((ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL") != null) && (ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL").length() > 0)) 
							? ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL")
							: "0";
			logger.debug("css url=" + url);

			byte respByte[] = ClientAgent.remoteInvoke(url, reqByte);

			// A null or zero-length reply yields 9018 without any log entry; otherwise the cast to
			// UnSubscribeServiceResp throws ClassCastException if the reply unmarshals to another
			// type.
			if (respByte != null && respByte.length > 0) {
				String strResp = new String(respByte);
				UnSubscribeServiceResp resp = (UnSubscribeServiceResp) ClientAgent.unmarshall(strResp);
				return resp.getHRet();
			} else {
				return new Integer(9018);
			}

		}

		/**
		 * Subscribes one number to a service: MSISDN is both the destination and the fee number,
		 * the SPID comes from IcpCode and the service code from ServCode. PayType, StartDate and
		 * EndDate are set to 0, "" and "", and the reply is unmarshalled as SubscribeServiceResp.
		 */
		public static Integer orderService(String IcpCode, String ServCode, String MSISDN) {
			SubscribeServiceReq req = new SubscribeServiceReq();
			req.setVersion("1.0.0");
			req.setMsgType("SubscribeServiceReq");

			Address_Info DestAddressInfo = new Address_Info();
			DestAddressInfo.setDeviceID("CSS");
			
			Integer deviceType = 
			Integer.parseInt(((ConfigMgr.getItemValue("PRODUCT", "CSS_DeviceType")!= null) && (ConfigMgr.getItemValue("PRODUCT", "CSS_DeviceType").length() > 0)) 
														?ConfigMgr.getItemValue("PRODUCT","CSS_DeviceType")
														: "0");
			DestAddressInfo.setDeviceType(deviceType);
			Address DestInfo = new Address();
			DestInfo.setAddress_Info(DestAddressInfo);
			req.setDest_Address(DestInfo);

			Address_Info sendAddressInfo = new Address_Info();
			sendAddressInfo.setDeviceID("OMS");
			Integer omsDeviceType = Integer.parseInt( 
							((ConfigMgr.getItemValue("SYSTEM", "OMS_DeviceType") != null) && (ConfigMgr.getItemValue("SYSTEM", "OMS_DeviceType").length() > 0)) 
							? ConfigMgr.getItemValue("SYSTEM", "OMS_DeviceType")
							:"104");
			sendAddressInfo.setDeviceType(omsDeviceType);
			Address sendInfo = new Address();
			sendInfo.setAddress_Info(sendAddressInfo);
			req.setSend_Address(sendInfo);
			req.setDestMSISDN(MSISDN);
			req.setFeeMSISDN(MSISDN);

			Service_ID_Info service_info = new Service_ID_Info();
			service_info.setSPID(IcpCode);
			service_info.setSPServiceID(ServCode);

			Service_ID service = new Service_ID();
			service.setService_ID(service_info);

			req.setService_ID(service);

			req.setPayType(0);
			req.setStartDate("");
			req.setEndDate("");

			//动态注册...
			ClientAgent.register("SubscribeServiceReq", req.getClass());
			// The response name is registered with SubscribeServiceResp here, while the two cancel
			// methods register UnSubscribeServiceResp under their own name.
			ClientAgent.register("SubscribeServiceResp", SubscribeServiceResp.class);

			String reqString = ClientAgent.marshall(req);
			reqString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reqString;
			

			byte[] reqByte = reqString.getBytes();
			String url = ((ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL") != null) && (ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL").length() > 0)) 
							? ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL")
							: "0";
			logger.debug("css url=" + url);

			byte respByte[] = ClientAgent.remoteInvoke(url, reqByte);

			if (respByte != null && respByte.length > 0) {
				String strResp = new String(respByte);
				SubscribeServiceResp resp = (SubscribeServiceResp) ClientAgent.unmarshall(strResp);
				return resp.getHRet();
			} else {
				return new Integer(9018);
			}

		}

		/**
		 * Cancels one subscriber's service: MSISDN fills both numbers, CancelFlag and UserType are
		 * 0 and SyncMode is 1, unlike subscriptionClear's 2 and 0. The device types, URL and reply
		 * handling match subscriptionClear.
		 */
		public static Integer cancelService(String IcpCode, String ServCode, String MSISDN) {
			UnSubscribeServiceReq req = new UnSubscribeServiceReq();
			req.setVersion("1.0.0");
			req.setMsgType("UnSubscribeServiceReq");

			Address_Info DestAddressInfo = new Address_Info();
			DestAddressInfo.setDeviceID("CSS");
			
			Integer deviceType = 
			Integer.parseInt(((ConfigMgr.getItemValue("PRODUCT", "CSS_DeviceType")!= null) && (ConfigMgr.getItemValue("PRODUCT", "CSS_DeviceType").length() > 0)) 
														?ConfigMgr.getItemValue("PRODUCT","CSS_DeviceType")
														:"0");
			DestAddressInfo.setDeviceType(deviceType);
			Address DestInfo = new Address();
			DestInfo.setAddress_Info(DestAddressInfo);
			req.setDest_Address(DestInfo);

			Address_Info sendAddressInfo = new Address_Info();
			sendAddressInfo.setDeviceID("OMS");
			sendAddressInfo.setDeviceType(new Integer(104));
			Address sendInfo = new Address();
			sendInfo.setAddress_Info(sendAddressInfo);
			req.setSend_Address(sendInfo);

			req.setCancelFlag(new Integer(0));
			req.setUserType(new Integer(0));
			req.setFeeMSISDN(MSISDN);
			req.setDestMSISDN(MSISDN);
			

			Service_ID_Info service_info = new Service_ID_Info();
			service_info.setSPID(IcpCode);
			service_info.setSPServiceID(ServCode);

			Service_ID service = new Service_ID();
			service.setService_ID(service_info);

			req.setService_ID(service);

			// 1 equals the field's default, so this call leaves SyncMode unchanged for a fresh
			// request.
			req.setSyncMode(new Integer(1));

			//动态注册...
			ClientAgent.register("UnSubscribeServiceReq", req.getClass());
			ClientAgent.register("UnSubscribeServiceResp", UnSubscribeServiceResp.class);

			
			String reqString = ClientAgent.marshall(req);
			reqString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reqString;
			
			

			byte[] reqByte = reqString.getBytes();
			String url = ((ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL") != null) && (ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL").length() > 0)) 
							? ConfigMgr.getItemValue("PRODUCT", "CSS_SubScribeServiceURL")
							: "0";
			logger.debug("css url=" + url);

			byte respByte[] = ClientAgent.remoteInvoke(url, reqByte);

			if (respByte != null && respByte.length > 0) {
				String strResp = new String(respByte);
				UnSubscribeServiceResp resp = (UnSubscribeServiceResp) ClientAgent.unmarshall(strResp);
				return resp.getHRet();
			} else {
				return new Integer(9018);
			}

			

		}

		public static void main(String[] args) {

			// Calls subscriptionClear with SPID and service code both "1", which posts to the URL
			// read from the PRODUCT configuration.
			Subscription.subscriptionClear("1","1");
		}
}
