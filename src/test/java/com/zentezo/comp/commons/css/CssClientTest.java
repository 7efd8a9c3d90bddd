/*
 * Tests the CSS client calls (sending an SMS, ordering and cancelling services, adapting a
 * resource, marshalling messages and describing return codes) against a local CssServer started
 * once for the class. The server's port is read from the configured SubmitSMSReqURL, so calls that
 * take no URL reach it; the adaptation test builds its URL from the same port instead. All tests
 * share one server and the state it records, so each test uses its own service, SP and phone
 * numbers to keep results independent of run order.
 */
package com.zentezo.comp.commons.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.thoughtworks.xstream.security.ForbiddenClassException;
import com.zentezo.comp.commons.as.AddressInfoVo;
import com.zentezo.comp.commons.conf.ConfigMgr;

import standin.CssServer;

public class CssClientTest {

	private static int port;
	private static CssServer css;

	@BeforeClass
	public static void startCss() throws Exception {
		// The port must match the configured URL; a URL with no explicit port would give -1 from
		// getPort.
		port = new URL(ConfigMgr.getItemValue("SYSTEM", "SubmitSMSReqURL")).getPort();
		css = CssServer.start(port);
	}

	@AfterClass
	public static void stopCss() {
		css.stop();
	}

	@Test
	public void sendsAnSms() throws Exception {
		assertEquals(Integer.valueOf(0), SMSSender.sendMsg("S1", "SP1", "13900000001", "你好"));
		assertEquals(Arrays.asList("你好"), css.getMessages("13900000001"));
		// The server answers an empty recipient with NO_RECIPIENT, and the client returns that
		// code as its result.
		assertEquals(Integer.valueOf(CssServer.NO_RECIPIENT), SMSSender.sendMsg("S1", "SP1", "", "x"));
		// Stopping the server mid-test covers the unreachable case: the client returns 9018 rather
		// than throwing.
		css.stop();
		try {
			assertEquals(Integer.valueOf(9018), SMSSender.sendMsg("S1", "SP1", "13900000001", "lost"));
		} finally {
			// The server is restarted in finally so that later tests and stopCss find it running
			// even if the assertion fails.
			css = CssServer.start(port);
		}
	}

	@Test
	public void ordersCancelsAndClears() {
		assertEquals(Integer.valueOf(0), Subscription.orderService("SP2", "S2", "13900000002"));
		// A second order of the same SP, service and number is refused, and a second cancel is
		// refused too, so the server holds at most one subscription per triple.
		assertEquals(Integer.valueOf(CssServer.ALREADY_SUBSCRIBED), Subscription.orderService("SP2", "S2", "13900000002"));
		assertEquals(Integer.valueOf(0), Subscription.cancelService("SP2", "S2", "13900000002"));
		assertEquals(Integer.valueOf(CssServer.NOT_SUBSCRIBED), Subscription.cancelService("SP2", "S2", "13900000002"));

		Subscription.orderService("SP2", "S2", "13900000003");
		Subscription.orderService("SP2", "S2", "13900000004");
		Subscription.orderService("SP2", "S3", "13900000004");
		// Clearing removes every number for SP2 and S2 only; the S3 subscription of the same
		// number must survive.
		assertEquals(Integer.valueOf(0), Subscription.subscriptionClear("SP2", "S2"));
		assertFalse(css.isSubscribed("SP2", "S2", "13900000003"));
		assertFalse(css.isSubscribed("SP2", "S2", "13900000004"));
		assertTrue(css.isSubscribed("SP2", "S3", "13900000004"));
	}

	@Test
	public void adaptsAResource() throws Exception {
		ResAdapt_Response resp = ResAdapt.resAdapt("Nokia6600", "song7", "2", "rule1", "music",
				"http://127.0.0.1:" + port + "/css/ResAdapt");
		assertEquals(Integer.valueOf(0), resp.getHRet());
		assertEquals(Integer.valueOf(2), resp.getReturnType());
		assertEquals("song7_Nokia6600", resp.getFilename());
		assertEquals("/res/rule1/song7_Nokia6600", resp.getReturnResource());
		assertEquals("music:song7", resp.getContentTitle());

		// Binding port 0 yields a free port, and closing the socket leaves nothing listening
		// there, so the connection is refused and resAdapt reports 9018.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertEquals(Integer.valueOf(9018), ResAdapt.resAdapt("Nokia6600", "song7", "2", "rule1", "music",
				"http://127.0.0.1:" + closedPort + "/css/ResAdapt").getHRet());
	}

	@Test
	public void unmarshallRefusesClassesOutsideTheMessages() {
		try {
			// AddressInfoVo marshals without error but is not among the classes unmarshall
			// accepts, so XStream raises ForbiddenClassException.
			ClientAgent.unmarshall(ClientAgent.marshall(new AddressInfoVo()));
			fail("unmarshalled a class that is not a CSS message");
		} catch (ForbiddenClassException expected) {
		}
	}

	@Test
	public void describesReturnCodes() throws Exception {
		CSSReturnDesc.changeDescInit("conf/CSSReturnDesc.properties");
		assertEquals("CSS不可用", CSSReturnDesc.getDesc(9018));
		assertEquals("用户已订购该业务", CSSReturnDesc.getDesc(CssServer.ALREADY_SUBSCRIBED));
		// An unknown code falls back to a default text, and a null code gets its own message
		// rather than an exception.
		assertEquals("未知错误", CSSReturnDesc.getDesc(12345));
		assertEquals("传入CSS返回码为空！", CSSReturnDesc.getDesc(null));
	}
}
