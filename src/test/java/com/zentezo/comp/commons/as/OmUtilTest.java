/*
 * Checks the access-system message codec in both directions. Requests are parsed from bytes,
 * written back and parsed again; responses are parsed, serialized by OmUtil and parsed again. In
 * each case the fields must survive the round trip. The shared HEAD has different send and
 * destination addresses, so createServiceAccessResp's swap is visible.
 */
package com.zentezo.comp.commons.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class OmUtilTest {

	private static final String HEAD = "<Head><TransactionID>T1</TransactionID><Version>1.0</Version>"
			+ "<Send_Address><Address_Info><DeviceType>104</DeviceType><DeviceID>OMS</DeviceID></Address_Info></Send_Address>"
			+ "<Dest_Address><Address_Info><DeviceType>201</DeviceType><DeviceID>CSS</DeviceID></Address_Info></Dest_Address></Head>";

	/**
	 * spid is inserted as a whole element, so an empty string gives a request with no SPID element
	 * at all.
	 */
	private static byte[] request(String spid) {
		return ("<ServiceAccessReq>" + HEAD + "<Body><Request Type=\"query\">" + spid
				+ "<SPServiceID>S1</SPServiceID><ChannelID>C1</ChannelID><MSISDN>13900000000</MSISDN>"
				+ "<Params><Pager><BeginIndex>1</BeginIndex><EndIndex>10</EndIndex></Pager>"
				+ "<Property><ParamName>city</ParamName><CompareOp>=</CompareOp><ParamValue>GZ</ParamValue></Property>"
				+ "</Params></Request></Body></ServiceAccessReq>").getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * retCode is inserted as raw text, so a test can feed in a non-numeric code.
	 */
	private static byte[] response(String retCode) {
		return ("<ServiceAccessResp>" + HEAD + "<Body><Response><SPID>P1</SPID><SPServiceID>S1</SPServiceID>"
				+ "<RetCode>" + retCode + "</RetCode><Results><ResultTotal>5</ResultTotal><CurrentIndex>2</CurrentIndex>"
				+ "<Result><Property name=\"id\">7</Property><Property name=\"title\">song</Property></Result>"
				+ "</Results></Response></Body></ServiceAccessResp>").getBytes(StandardCharsets.UTF_8);
	}

	@Test
	public void requestParsesAndWritesBack() throws Exception {
		ServiceAccessReq req = OmUtil.BytesToRequest(request("<SPID>P1</SPID>"));
		assertEquals("query", req.getType());
		assertEquals("P1", req.getSpID());
		assertEquals("13900000000", req.getMsisdn());
		assertEquals(10, req.getEndIndex());
		// Asking for CITY finds the parameter named city, so names match regardless of case. An
		// unknown name gives null.
		assertEquals("GZ", req.getParamValue("CITY"));
		assertNull(req.getParamValue("other"));
		assertEquals(Integer.valueOf(104), req.getSendAddress().getDeviceType());

		ServiceAccessReq again = new ServiceAccessReq(req.getBytes());
		assertEquals("T1", again.getTransactionID());
		assertEquals("query", again.getType());
		assertEquals("C1", again.getChannelID());
		assertEquals(1, again.getBeginIndex());
		assertEquals("=", again.getParams().get(0).getCompareOp());
		assertEquals("CSS", again.getDestAddress().getDeviceID());

		// The response swaps the addresses and keeps the transaction ID: the request's destination
		// CSS becomes the sender, and its sender OMS becomes the destination.
		ServiceAccessResp resp = req.createServiceAccessResp();
		assertEquals("CSS", resp.getSendAddress().getDeviceID());
		assertEquals("OMS", resp.getDestAddress().getDeviceID());
		assertEquals("T1", resp.getTransactionID());
	}

	@Test
	public void responseParsesAndWritesBack() throws Exception {
		ServiceAccessResp resp = OmUtil.BytesToResponse(response("0"));
		assertEquals(0, resp.getRetCode());
		assertEquals(5, resp.getResultTotal());
		// Properties inside a Result keep document order, so index 1 is title, whose value is
		// song.
		assertEquals("song", resp.getResults().get(0).get(1).getValue());

		ServiceAccessResp again = OmUtil.BytesToResponse(OmUtil.responseToBytes(resp));
		assertEquals("P1", again.getSpID());
		assertEquals(2, again.getCurrentIndex());
		assertEquals("title", again.getResults().get(0).get(1).getName());
		assertEquals("7", again.getResults().get(0).get(0).getValue());
	}

	@Test
	public void badRetCodeReadsAsMinusOneAndMissingSpidFails() throws Exception {
		// A RetCode that is not a number is read as -1 instead of throwing.
		assertEquals(-1, OmUtil.BytesToResponse(response("abc")).getRetCode());
		try {
			// Without SPID the parser throws NullPointerException, and the test expects that exact
			// type.
			OmUtil.BytesToRequest(request(""));
			fail("a request without SPID was accepted");
		} catch (NullPointerException expected) {
		}
	}
}
