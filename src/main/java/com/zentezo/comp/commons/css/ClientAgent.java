/*
 * A shared XML and HTTP helper for CSS messages. A single static XStream turns message objects
 * into XML and back, and remoteInvoke posts the bytes over HTTP and returns the reply body.
 * Aliases added through register apply to every later marshall and unmarshall call in the process.
 */
package com.zentezo.comp.commons.css;

import com.zentezo.comp.commons.log.JLogger;
import com.zentezo.comp.commons.log.LoggerFactory;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.ByteArrayInputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * <p>Title: ClientAgent.java</p> 
 * <p>Description: 消息交互处理类</p>
 */

public class ClientAgent {
	public static JLogger log = LoggerFactory.getLogger(ClientAgent.class);
	/**
	 * The replacer keeps underscores single, so names such as Send_Address and
	 * MOMTMessageList_Info appear in the XML unchanged.
	 */
	public static XStream xstream = new XStream(new XppDriver(
			new XmlFriendlyReplacer("$", "_")));
	static {
		//只还原本包中的消息类
		XStream.setupDefaultSecurity(xstream);
		// Deserialization accepts only types from this class's package, so unmarshall rejects XML
		// that names other classes.
		xstream.allowTypesByWildcard(new String[] { ClientAgent.class.getPackage().getName() + ".*" });
	}

	//封装消息生成XML
	public static String marshall(Object obj) {
		return xstream.toXML(obj);
	}

	//解析CSS返回的XML
	public static Object unmarshall(String xml) {
		return xstream.fromXML(xml);
	}

	//定义请求参数的别名
	public static void register(String alias, Class type) {
		// The alias applies to the shared XStream globally, and registering the same pair again
		// just maps it once more.
		xstream.alias(alias, type);
	}

	//发送消息请求，成功时返回响应内容，否则返回null
	public static byte[] remoteInvoke(String URI, byte[] content) {
		byte[] ret = null;
		// 创建连接
		HttpClient agent = new HttpClient();
		// Sets a 60-second socket timeout and a 30-second connect timeout.
		agent.setTimeout(1000 * 60);
		agent.setConnectionTimeout(1000 * 30);
		PostMethod pm = new PostMethod(URI);
		// Asks the server to close the connection after replying.
		pm.addRequestHeader("Connection", "close");
		ByteArrayInputStream bais = new ByteArrayInputStream(content);
		pm.setRequestBody(bais);
		// Because content.length is an int, this branch is taken unless the length equals
		// Integer.MAX_VALUE. A value of -1 marks the length as unknown.
		if (content.length < Integer.MAX_VALUE) {
			pm.setRequestContentLength(content.length);
		} else {
			pm.setRequestContentLength(-1L);
		}
		pm.setRequestHeader("Content-type", "text/xml; charset=utf-8");

		//发送消息及HTTP错误码处理：200成功，其他失败
		int statusCode = 0;
		try {
			log.debug("request's URI:"+URI);
			statusCode = agent.executeMethod(pm);
			if (statusCode == HttpStatus.SC_OK) {
				// Decoding and then re-encoding as UTF-8 gives back the body bytes, with any
				// invalid sequences replaced.
				ret = new String(pm.getResponseBody(), "utf-8")
						.getBytes("utf-8");
			}
			log.debug("http status code : "+ statusCode);
		} catch (Exception ex) {
			log.error("取消息包错误：", ex);
			// Exceptions are logged and swallowed, so callers get null just as they do for any
			// status other than 200.
			return ret;
		} finally {
			// Frees the connection on every path, including errors.
			pm.releaseConnection();
		}
		return ret;
	}
}
