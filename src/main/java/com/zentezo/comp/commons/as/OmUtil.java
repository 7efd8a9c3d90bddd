/*
 * Converts between UTF-8 XML byte arrays and ServiceAccessReq or ServiceAccessResp objects using
 * AXIOM. To parse, the bytes go through a StAX reader from one shared factory into a
 * StAXOMBuilder. The document element is then handed to assembleRequest or assembleResponse, and
 * each of those first calls assembleHead (both message types are passed as a Head) before reading
 * the Body. To build, element trees are made with an OMFactory, the header comes from createHeadOM
 * and createAddressVo, and the tree is serialized behind an XML declaration. The lookup helpers
 * match children and attributes by local name in no namespace.
 */
package com.zentezo.comp.commons.as;

import com.zentezo.comp.commons.log.JLogger;
import com.zentezo.comp.commons.log.LoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;

/**
 * AXIOM 辅助工具类
 */
public final class OmUtil {
	/**
	 * Static helpers only; the class is never instantiated.
	 */
	private OmUtil() {}
	static JLogger logger = LoggerFactory.getLogger(OmUtil.class);
	
	private static final String xmlHead = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";	
	/**
	 * A single factory is shared by every parse, so the properties set below apply to all readers
	 * it creates.
	 */
	private static XMLInputFactory xmlFactory=XMLInputFactory.newInstance();

	// 禁止解析DTD和外部实体
	static {
		// Turns off external entity resolution and DTD support for every reader created from the
		// shared factory.
		xmlFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		xmlFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
	}
	    
	//构建请求
	public static ServiceAccessReq BytesToRequest(byte[] reqStream) throws Exception {
		ServiceAccessReq result = new ServiceAccessReq();		
		BytesToRequest(reqStream, result);
		return result;
	}
	
	//构建应答
	public static ServiceAccessResp BytesToResponse(byte[] reqStream) throws Exception {
		ServiceAccessResp result = new ServiceAccessResp();		
		BytesToResponse(reqStream, result);
		return result;
	}
	
	
	
	/**
	 * Fills the given request in place and returns it. Any failure is logged and rethrown. The
	 * finally block closes the builder, then the parser, then the stream, and ignores errors from
	 * the last two so they cannot replace the original exception.
	 */
	public static ServiceAccessReq BytesToRequest(byte[] reqStream,ServiceAccessReq result) throws Exception {
		ByteArrayInputStream is = null;
		XMLStreamReader parser = null;
		StAXOMBuilder builder = null;				
		try {
			is = new ByteArrayInputStream(reqStream);
			parser=xmlFactory.createXMLStreamReader(is);			    	
			builder = new StAXOMBuilder(parser);				
			
			// The tree is pulled from the parser on demand, so assembleRequest must finish before
			// the finally block closes the builder and parser.
			OMElement rootOM = builder.getDocumentElement();			
			assembleRequest(result,rootOM);			
		} catch (Exception e) {		
			logger.error("",e);			
			throw e;			
		} finally {
			if (builder != null)
				builder.close();
			if (parser != null) {
				try {					
					parser.close();
				} catch (Exception e) {
					;
				}
			}			
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					;
				}
			}
		}
			
		return result;
		
	}
	
	
	/**
	 * Works like the request overload, but fills the response through assembleResponse.
	 */
	public static ServiceAccessResp BytesToResponse(byte[] reqStream, ServiceAccessResp result) throws Exception {
		ByteArrayInputStream is = null;
		XMLStreamReader parser = null;
		StAXOMBuilder builder = null;				
		try {
			is = new ByteArrayInputStream(reqStream);
			parser=xmlFactory.createXMLStreamReader(is);			    	
			builder = new StAXOMBuilder(parser);				
			
			OMElement rootOM = builder.getDocumentElement();			
			assembleResponse(result,rootOM);			
		} catch (Exception e) {		
			logger.error("",e);			
			throw e;			
		} finally {
			if (builder != null)
				builder.close();
			if (parser != null) {
				try {					
					parser.close();
				} catch (Exception e) {
					;
				}
			}			
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					;
				}
			}
		}
			
		return result;		
	}
	
	
	/**
	 * 读取第一个同名子元素
	 * 
	 * @param om
	 * @param name
	 */
	public static OMElement getOMElement(OMElement om, String name) {
		// A null namespace URI in QName means no namespace, so only unqualified children match.
		// Returns null when there is no match.
		return om.getFirstChildWithName(new QName(null, name));
	}
	
	/**
	 * 读取所有同名子元素
	 * 
	 * @param om
	 * @param name
	 * @return
	 */
	public static Iterator getOMElements(OMElement om, String name) {
		// Returns the matching unqualified children in document order; the iterator is empty when
		// there are none.
		return om.getChildrenWithName(new QName(null, name));
	}	

	/**
	 * 获取属性值
	 * 
	 * @param om
	 * @param name
	 * @return
	 */
	public static String getOMAttrValue(OMElement om, String name) {
		// Returns null when the unqualified attribute is absent.
		return om.getAttributeValue(new QName(null,name));
	}

	
	
	
	
	/*
	 * 解析协议头
	 */
	private static void assembleHead(Head head, OMElement rootOM) {

		//TransactionID		
		OMElement headOM = getOMElement(rootOM, "Head");
		// Head is required: if it is missing, headOM is null and this lookup throws, and the
		// BytesTo methods log and rethrow that exception.
		OMElement transID = getOMElement(headOM, "TransactionID");
		if (transID != null && transID.getText() != null) {
			head.setTransactionID( transID.getText());
		}
				
		

		// Version
		OMElement Version = getOMElement(headOM, "Version");
		// Version is optional; when it is absent, the Head keeps its current version.
		if (Version != null) {
			head.setVersion(Version.getText());
		}

		OMElement addrInfoOM;
		// Send_Address
		addrInfoOM = getOMElement(getOMElement(headOM, "Send_Address"), "Address_Info");		
		// Send_Address/Address_Info and Dest_Address/Address_Info must both exist, because
		// createAddressInfo reads their children without null checks.
		head.setSendAddress(createAddressInfo(addrInfoOM));
		
		// Dest_Address
		addrInfoOM = getOMElement(getOMElement(headOM, "Dest_Address"), "Address_Info");		
		head.setDestAddress(createAddressInfo(addrInfoOM));
		

	}

	
	
	/*
	 * 解析请求协议
	 */
	private static void assembleRequest(ServiceAccessReq request, OMElement rootOM) {
		// Header fields are read first; everything after this point comes from Body/Request.
		assembleHead(request,rootOM);
		
		//
		// ReqStream
		//
		OMElement reqOM = getOMElement(getOMElement(rootOM, "Body"), "Request");
		
		// type
		String reqType = getOMAttrValue(reqOM, "type");//解析大小写	
		// The attribute is read as "type" and then, if missing or empty, as "Type". For example,
		// <Request Type="query"> misses on the first lookup and yields "query" on the second.
		if (reqType==null|| reqType.length()==0)
			reqType = getOMAttrValue(reqOM, "Type");//解析大小写
		request.setType(reqType);
		
		// SPID
		request.setSpID(getOMElement(reqOM, "SPID").getText());
		// SPServiceID
		request.setSpServiceID(getOMElement(reqOM, "SPServiceID").getText());		
		// ChannelID
		request.setChannelID( getOMElement(reqOM, "ChannelID").getText());
		
		// ContentID
		OMElement ContentID = getOMElement(reqOM, "ContentID");
		// SPID, SPServiceID and ChannelID above have no null checks, so they are required. The
		// elements from here on are optional, and a missing one leaves the request's existing
		// value in place when an object is reused.
		if (ContentID != null) {
			request.setContentID( ContentID.getText());
		}
		// MSISDN
		OMElement MSISDN = getOMElement(reqOM, "MSISDN");
		if (MSISDN != null) {
			request.setMsisdn( MSISDN.getText());
		}
		// FeeMSISDN
		OMElement FeeMSISDN = getOMElement(reqOM, "FeeMSISDN");
		if (FeeMSISDN != null) {
			request.setFeeMsisdn( FeeMSISDN.getText());
		}
		// LinKID
		OMElement LinkID = getOMElement(reqOM, "LinkID");
		if (LinkID != null) {
			request.setLinkID( LinkID.getText());
		}
		// PayMode
		OMElement PayMode = getOMElement(reqOM, "PayMode");
		if (PayMode != null) {
			request.setPayMode( PayMode.getText());
		}
			
		// Params
		OMElement Params = getOMElement(reqOM, "Params");
		if (Params != null) {	
			// pager&&beginIndex
			OMElement pager = getOMElement(Params, "Pager");
			if (pager != null) {
				OMElement beginIndex = getOMElement(pager, "BeginIndex");
				if (beginIndex != null) {
					// new Integer does not trim or accept non-digits: "5" parses, but " 5" or "x"
					// throws NumberFormatException, which aborts the whole parse.
					request.setBeginIndex( new Integer( beginIndex.getText()));
				}
				// pager&&endIndex
				OMElement endIndex = getOMElement(pager, "EndIndex");
				if (endIndex != null) {
					request.setEndIndex( new Integer( endIndex.getText()));
				}
			}
			// Property
			while (request.getParams().size()>0) {//清除原有数据
				request.getParams().remove(0);				
			}
			
			// Each Property must have ParamName, CompareOp and ParamValue children, or the lookup
			// returns null and getText throws. Params are added in document order.
			Iterator properties = getOMElements(Params, "Property");
			while (properties.hasNext()) {
				OMElement propOM = (OMElement) properties.next();
				ParamVo coup = new ParamVo();
				coup.setName( getOMElement(propOM, "ParamName").getText());
				coup.setCompareOp( getOMElement(propOM, "CompareOp").getText());
				coup.setValue( getOMElement(propOM, "ParamValue").getText());
				request.addParam(coup);				
			}
		}
	}

	/*
	 * 解析应答协议
	 */
	private static void assembleResponse(ServiceAccessResp response, OMElement rootOM) {
		// The shared header is parsed the same way as for requests, and then Body/Response is
		// read.
		assembleHead(response,rootOM);
		
		//
		// RespStream
		//
		OMElement respOM = getOMElement(getOMElement(rootOM, "Body"), "Response");
		
		// SPID
		response.setSpID(getOMElement(respOM, "SPID").getText());
		// SPServiceID
		response.setSpServiceID( getOMElement(respOM, "SPServiceID").getText());
		
		// RetCode 系统返回码
		String retcode=getOMElement(respOM, "RetCode").getText();		
		// Unlike the request's integer fields, a bad RetCode does not abort the parse. "abc" is
		// logged and stored as -1, and a null text also becomes -1.
		if (retcode!=null) {
			try {
				response.setRetCode(Integer.parseInt(retcode));
			} catch (Exception e) {
				logger.error("", e);
				response.setRetCode(-1);
			}
			
		} else {
			response.setRetCode(-1);
		}
		

		// Results is optional. When it is absent, ResultTotal, CurrentIndex and the result list
		// are left as they were.
		OMElement Results = getOMElement(respOM, "Results");
		if (Results != null){
			OMElement ResultTotal = getOMElement(Results, "ResultTotal");
			if (ResultTotal != null){
				try {
					response.setResultTotal(Integer.parseInt(ResultTotal.getText()));
				} catch (Exception e) {
					logger.error("", e);
					response.setResultTotal(-1);
				}
			} else {
				// A missing or non-numeric ResultTotal is stored as -1; CurrentIndex below follows
				// the same rule.
				response.setResultTotal(-1);
			}
			OMElement CurrentIndex = getOMElement(Results, "CurrentIndex");
			if (CurrentIndex != null){
				try {
					response.setCurrentIndex(Integer.parseInt(CurrentIndex.getText()));
				} catch (Exception e) {
					logger.error("", e);
					response.setCurrentIndex(-1);
				}
			} else {
				response.setCurrentIndex(-1);
			}
			// Each Result becomes one list of name/value pairs, in document order. The name comes
			// from the "name" attribute, which is null when absent, and the value comes from the
			// element text.
			Iterator properties = getOMElements(Results, "Result");
			while (properties.hasNext()) {
				OMElement Result = (OMElement) properties.next();				
				ArrayList<CoupleVo> result = new ArrayList<CoupleVo>();
				Iterator property = getOMElements(Result, "Property");
				while (property.hasNext()) {
					OMElement Property = (OMElement) property.next();
					CoupleVo coup = new CoupleVo();
					coup.setName( getOMAttrValue(Property, "name"));
					coup.setValue( Property.getText());
					result.add(coup);
				}
				response.addResult(result);				
			}
		}

	}

	
	/**
	 * Both DeviceType and DeviceID children are required, and DeviceType must parse as an integer,
	 * or new Integer throws.
	 */
	private static AddressInfoVo createAddressInfo(OMElement addrInfoOM) {
		// DeviceType		
		AddressInfoVo addrInfo = new AddressInfoVo();
		addrInfo.setDeviceType( new Integer(getOMElement(addrInfoOM, "DeviceType").getText()));
		// DeviceID
		addrInfo.setDeviceID(getOMElement(addrInfoOM, "DeviceID").getText());
		return addrInfo;
	}
	
	///////////////以下是构建xml///////////////
	/**
	 * 响应构建函数
	 */
	public static byte[] responseToBytes(ServiceAccessResp resp)
			throws Exception {
		
		// Every element is always emitted, and text is left empty when the source value is null,
		// so the output always has the structure assembleResponse expects.
		OMFactory factory = OMAbstractFactory.getOMFactory();
		OMElement root = factory.createOMElement("ServiceAccessResp", null);
		OMElement body = factory.createOMElement("Body", null);
		OMElement respOM = factory.createOMElement("Response", null);

		OMElement SPID = factory.createOMElement("SPID", null);
		OMElement SPServiceID = factory.createOMElement("SPServiceID", null);
		OMElement retCode = factory.createOMElement("RetCode", null);
		
		OMElement results = factory.createOMElement("Results", null);

		if (resp.getSpID() != null) {
			SPID.setText(resp.getSpID());
		}

		if (resp.getSpServiceID() != null) {
			SPServiceID.setText(resp.getSpServiceID());
		}
		
		// The numeric fields are written unconditionally, so a stored -1 from parsing is written
		// back as "-1".
		retCode.setText(String.valueOf(resp.getRetCode()));
		
		OMElement resultTotal = factory.createOMElement("ResultTotal", null);
		OMElement currentIndex = factory.createOMElement("CurrentIndex", null);
		
		resultTotal.setText(String.valueOf(resp.getResultTotal()));
		currentIndex.setText(String.valueOf(resp.getCurrentIndex()));

		results.addChild(resultTotal);
		results.addChild(currentIndex);
		

		
		
		// A null result list emits Results with only ResultTotal and CurrentIndex. Otherwise each
		// inner list becomes one Result holding one Property per pair.
		ArrayList<ArrayList<CoupleVo>> result = resp.getResults();
		if (result !=null) {
			for (int i = 0; i < result.size(); i++) {
				OMElement resultOM = factory.createOMElement("Result", null);
				ArrayList<CoupleVo> properties = result.get(i);
				for (int j = 0; j < properties.size(); j++) {
					CoupleVo vo = properties.get(j);
					OMElement Property = factory.createOMElement("Property",
							null);
					OMAttribute attr = factory.createOMAttribute("name", null,
							vo.getName());
					// A null value leaves the Property element with no text, while its name
					// attribute is still added.
					if (vo.getValue()!=null) {
						Property.setText(vo.getValue());
					}					
					Property.addAttribute(attr);
					resultOM.addChild(Property);
				}
				results.addChild(resultOM);
			}
		}

		// The order of the children is fixed here, but assembleResponse looks them up by name, so
		// it does not depend on this order.
		respOM.addChild(retCode);		
		respOM.addChild(SPID);
		respOM.addChild(SPServiceID);		
		respOM.addChild(results);

		body.addChild(respOM);

		// Head goes before Body, matching how the requests are built.
		root.addChild(createHeadOM(resp));
		root.addChild(body);

		
		// The factory tree is serialized without a declaration, so one is prepended.
		// toStringWithConsume is called once, as the last use of root.
		StringBuffer sb = new StringBuffer(xmlHead);
		sb.append(root.toStringWithConsume());
		return sb.toString().getBytes("UTF-8");

	}

	
	public static byte[] requestToBytes(ServiceAccessReq req)
			throws Exception {
		
		// All eight Request children are always emitted, with empty text for null fields. This
		// guarantees that the three elements assembleRequest requires (SPID, SPServiceID,
		// ChannelID) exist on read.
		OMFactory factory = OMAbstractFactory.getOMFactory();
		OMElement root = factory.createOMElement("ServiceAccessReq", null);
		OMElement Body = factory.createOMElement("Body", null);
		OMElement Request = factory.createOMElement("Request", null);
		
		OMElement SPID = factory.createOMElement("SPID", null);
		OMElement SPServiceID = factory.createOMElement("SPServiceID", null);
		OMElement ChannelID = factory.createOMElement("ChannelID", null);
		OMElement ContentID = factory.createOMElement("ContentID", null);
		OMElement MSISDN = factory.createOMElement("MSISDN", null);
		OMElement FeeMSISDN = factory.createOMElement("FeeMSISDN", null);
		OMElement LinkID = factory.createOMElement("LinkID", null);
		OMElement PayMode = factory.createOMElement("PayMode", null);

		if (req.getSpID() != null) {
			SPID.setText(req.getSpID());
		}

		if (req.getSpServiceID() != null) {
			SPServiceID.setText(req.getSpServiceID());
		}
		
		if (req.getChannelID() != null) {
			ChannelID.setText(req.getChannelID());
		}
		
		if (req.getContentID() != null) {
			ContentID.setText(req.getContentID());
		}
		
		if (req.getMsisdn() != null) {
			MSISDN.setText(req.getMsisdn());
		}
		
		if (req.getFeeMsisdn() != null) {
			FeeMSISDN.setText(req.getFeeMsisdn());
		}
		
		if (req.getLinkID() != null) {
			LinkID.setText(req.getLinkID());
		}
		
		if (req.getPayMode() != null) {
			PayMode.setText(req.getPayMode());
		}

		// The type attribute is always attached, and its value is set only when the request has a
		// type.
		OMAttribute type = factory.createOMAttribute("type", null,null);
		if (req.getType() != null) {
			type.setAttributeValue(req.getType());
		}
		
		OMElement BeginIndex = factory.createOMElement("BeginIndex", null);
		OMElement EndIndex = factory.createOMElement("EndIndex", null);
		// Pager with BeginIndex and EndIndex is always written, and assembleRequest later reads
		// these texts back through new Integer.
		BeginIndex.setText(String.valueOf(req.getBeginIndex()));
		EndIndex.setText(String.valueOf(req.getEndIndex()));
		
		// Params always contains Pager, even when the param list is empty, so a parsed copy always
		// enters the Params branch and clears its params.
		OMElement Pager = factory.createOMElement("Pager", null);
		Pager.addChild(BeginIndex);
		Pager.addChild(EndIndex);

		OMElement Params = factory.createOMElement("Params", null);
		Params.addChild(Pager);
		
		// Each param becomes a Property with all three children, in list order, which is the shape
		// assembleRequest requires for every Property.
		for (int i = 0; i < req.getParams().size(); i++) {
			ParamVo vo = req.getParams().get(i);
			OMElement Property = factory.createOMElement("Property", null);
			OMElement ParamName = factory.createOMElement("ParamName", null);
			OMElement CompareOp = factory.createOMElement("CompareOp", null);
			OMElement ParamValue = factory.createOMElement("ParamValue", null);
			
			if (vo.getName()!=null) {
				ParamName.setText(vo.getName());
			}
			if (vo.getCompareOp()!=null) {
				CompareOp.setText(vo.getCompareOp());
			}
			if (vo.getValue()!=null) {
				ParamValue.setText(vo.getValue());
			}
			
			
			Property.addChild(ParamName);
			Property.addChild(CompareOp);
			Property.addChild(ParamValue);
			Params.addChild(Property);
		}
		
		// The attribute and children are attached last, after their text has been set.
		Request.addAttribute(type);
		Request.addChild(SPID);
		Request.addChild(SPServiceID);
		Request.addChild(ChannelID);		
		Request.addChild(ContentID);
		Request.addChild(MSISDN);
		Request.addChild(FeeMSISDN);
		Request.addChild(LinkID);
		Request.addChild(PayMode);
		Request.addChild(Params);
		

		Body.addChild(Request);

		root.addChild(createHeadOM(req));
		root.addChild(Body);

		StringBuffer sb = new StringBuffer(xmlHead);
		sb.append(root.toStringWithConsume());
		return sb.toString().getBytes("UTF-8");
		
	}

	/**
	 * Always emits TransactionID, Version and both address blocks, with empty text for null
	 * fields, so assembleHead finds every element it looks up.
	 */
	private static OMElement createHeadOM(Head info) {
		OMFactory factory = OMAbstractFactory.getOMFactory();
		OMElement headOM = factory.createOMElement("Head", null);
		OMElement transactionId = factory.createOMElement("TransactionID", null);
		if (info.getTransactionID() != null) {
			transactionId.setText(info.getTransactionID());
		}
		OMElement version = factory.createOMElement("Version", null);
		if (info.getVersion() != null) {
			version.setText(info.getVersion());
		}

		OMElement sendAddress = factory.createOMElement("Send_Address", null);
		sendAddress.addChild(createAddressVo(info.getSendAddress()));
		OMElement destAddress = factory.createOMElement("Dest_Address", null);
		destAddress.addChild(createAddressVo(info.getDestAddress()));

		headOM.addChild(transactionId);
		headOM.addChild(version);
		headOM.addChild(sendAddress);
		headOM.addChild(destAddress);
		
		return headOM;
	}

	/**
	 * A null address still produces Address_Info with empty DeviceType and DeviceID children, so
	 * the element structure stays the same.
	 */
	private static OMElement createAddressVo(AddressInfoVo info) {
		OMFactory factory = OMAbstractFactory.getOMFactory();
		OMElement addressOM = factory.createOMElement("Address_Info", null);
		OMElement deviceType = factory.createOMElement("DeviceType", null);
		OMElement deviceId = factory.createOMElement("DeviceID", null);
		if (info!=null) {
			if (info.getDeviceType() != null) {
				deviceType.setText(info.getDeviceType().toString());
			}

			if (info.getDeviceID()!=null) {
				deviceId.setText(info.getDeviceID());
			}			
		}
		addressOM.addChild(deviceType);
		addressOM.addChild(deviceId);
		return addressOM;
	}

	
	//测试函数
	public static void main(String[] args) throws Exception {
		ServiceAccessResp resp = new ServiceAccessResp();
		resp.setSpServiceID("8888");		
		ServiceAccessReq req = new ServiceAccessReq();		
		req.setSpServiceID("8888");
		FileInputStream file = new FileInputStream("d:\\server.xml");
		byte[] tt = new byte[file.available()];
		file.read(tt);		
		file.close();
		// The one-argument overload returns a new object, so the SPServiceID set above is not
		// carried into the parsed request. The parsed request is then serialized again for
		// comparison.
		req = BytesToRequest(tt);		
		System.out.println(new String(requestToBytes(req)));

		file = new FileInputStream("d:\\server2.xml");
		tt = new byte[file.available()];
		file.read(tt);
		file.close();
		// Same parse-then-serialize round trip, for a response read from a second file.
		resp = BytesToResponse(tt);
		System.out.println(new String(responseToBytes(resp)));
	}
	
	
	
}
