/*
 * Tests the gateway message VOs: decoding SubmitSMSReq and SubmitMMSReq XML, writing it back with
 * getBytes, and the SMS and MMS responses. Requests are built from a shared header and body, and
 * the SPID node and the second recipient's address are passed in so that a test can leave either
 * one out. Round trips decode, re-encode and decode again, so a field that getBytes drops shows up
 * in the second decode. Other cases check that numbers padded with whitespace still parse, and
 * that the error for a missing required node names its path.
 */
package com.zentezo.comp.commons.smsandmms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class GatewayMessageTest {

	/**
	 * This header carries the message type, version, transaction id and the send and destination
	 * addresses, and every message built here uses it.
	 */
	private static final String HEAD = "<MsgType>X</MsgType><Version>1.0</Version><TransactionID>T9</TransactionID>"
			+ "<Send_Address><Address_Info><DeviceType>104</DeviceType><DeviceID>OMS</DeviceID></Address_Info></Send_Address>"
			+ "<Dest_Address><Address_Info><DeviceType>200</DeviceType><DeviceID>ISMG</DeviceID></Address_Info></Dest_Address>";

	/**
	 * ADDR marks the place of the second recipient's Address node, so passing an empty string
	 * leaves that Msg_Address without an address.
	 */
	private static final String BODY = "<SPServiceID>S1</SPServiceID>"
			+ "<Senders><Msg_Address><AddressType>3</AddressType><ClassType>1</ClassType><Address>1065</Address></Msg_Address></Senders>"
			+ "<Recipients><Msg_Address><AddressType>1</AddressType><ClassType>1</ClassType><Address>13900000001</Address></Msg_Address>"
			+ "<Msg_Address><AddressType>1</AddressType><ClassType>1</ClassType>ADDR</Msg_Address></Recipients>"
			+ "<ChargedParty>2</ChargedParty><CPCode>CP</CPCode><LinkID>L1</LinkID>";

	private static byte[] sms(String spid, String address) {
		// spid is placed between the header and the body, so passing an empty string drops the
		// SPID node entirely.
		return ("<SubmitSMSReq>" + HEAD + spid + BODY.replace("ADDR", address)
				+ "<Content_info><SMS_Content_Info><MsgFmt>15</MsgFmt><Data>hello</Data></SMS_Content_Info></Content_info>"
				+ "</SubmitSMSReq>").getBytes(StandardCharsets.UTF_8);
	}

	@Test
	public void smsRequestDecodesAndWritesBack() throws Exception {
		SubmitSMSReqVO vo = new SubmitSMSReqVO();
		vo.decode(sms("<SPID>P1</SPID>", "<Address>13900000002</Address>"));
		assertEquals("T9", vo.getHeadVO().getTransactionID());
		// The two recipients are the fixed number and the one that replaced ADDR.
		assertEquals(2, vo.getRecipients().size());
		assertEquals("hello", vo.getContent_info().getData());

		SubmitSMSReqVO again = new SubmitSMSReqVO();
		// Decoding the VO's own output checks that the decoded fields are written back as well as
		// read.
		again.decode(vo.getBytes());
		assertEquals("P1", again.getSPID());
		assertEquals("13900000002", again.getRecipients().get(1).getAddress());
		assertEquals(3, again.getSenders().getAddressType());
		assertEquals(2, again.getChargedParty());
		assertEquals("L1", again.getLinkID());
		assertEquals(15, again.getContent_info().getMsgFmt());
		assertEquals("ISMG", again.getHeadVO().getDestAddress().getDeviceID());
	}

	@Test
	public void paddedNumbersParse() throws Exception {
		SubmitSMSReqVO vo = new SubmitSMSReqVO();
		// The replacements add line breaks and spaces around the device type 104 and the charged
		// party 2, so these values parse only if the whitespace is trimmed first.
		vo.decode(new String(sms("<SPID>P1</SPID>", "<Address>1</Address>"), StandardCharsets.UTF_8)
				.replace("<DeviceType>104<", "<DeviceType>\n 104\n<").replace("<ChargedParty>2<", "<ChargedParty> 2 <")
				.getBytes(StandardCharsets.UTF_8));
		assertEquals(104, vo.getHeadVO().getSendAddress().getDeviceType().intValue());
		assertEquals(2, vo.getChargedParty());
		SubmitMMSReqVO mms = new SubmitMMSReqVO();
		mms.decode(("<SubmitMMSReq>" + HEAD + "<SPID>P1</SPID>" + BODY.replace("ADDR", "<Address>2</Address>")
				+ "<CombinedType> 1 </CombinedType><Content_info/></SubmitMMSReq>").getBytes(StandardCharsets.UTF_8));
		assertEquals(1, mms.getCombinedType());

		SubmitSMSRespVO sms = new SubmitSMSRespVO();
		sms.setHRet(7);
		SubmitSMSRespVO smsAgain = new SubmitSMSRespVO();
		// Padding HRet in the encoded response checks the same trimming for responses.
		smsAgain.decode(new String(sms.getBytes(), StandardCharsets.UTF_8).replace(">7<", "> 7 <").getBytes(StandardCharsets.UTF_8));
		assertEquals(7, smsAgain.getHRet());
	}

	@Test
	public void missingRequiredNodesAreNamed() throws Exception {
		assertDecodeFails(sms("", "<Address>1</Address>"), "SPID");
		// The error names the missing node by its full path; here it is the second recipient's
		// address.
		assertDecodeFails(sms("<SPID>P1</SPID>", ""), "Recipients->Msg_Address->Address");
	}

	private static void assertDecodeFails(byte[] xml, String node) throws Exception {
		try {
			new SubmitSMSReqVO().decode(xml);
			fail("decoded without " + node);
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains(node));
		}
	}

	@Test
	public void mmsRequestDecodesAndWritesBack() throws Exception {
		String xml = "<SubmitMMSReq>" + HEAD + "<SPID>P1</SPID>" + BODY.replace("ADDR", "<Address>13900000002</Address>")
				+ "<Subject>news</Subject><CombinedType>1</CombinedType>"
				+ "<Content_info><MMS_Content_Info><Name>a.txt</Name><Type>text/plain</Type><Charset>106</Charset><Data>aGk=</Data></MMS_Content_Info>"
				+ "<MMS_Content_Info><Name>b.gif</Name><Type>image/gif</Type><Charset>0</Charset><Data>R0lG</Data></MMS_Content_Info></Content_info>"
				+ "</SubmitMMSReq>";
		SubmitMMSReqVO vo = new SubmitMMSReqVO();
		vo.decode(xml.getBytes(StandardCharsets.UTF_8));

		SubmitMMSReqVO again = new SubmitMMSReqVO();
		again.decode(vo.getBytes());
		assertEquals("news", again.getSubject());
		assertEquals(1, again.getCombinedType());
		assertEquals(2, again.getRecipients().size());
		assertEquals(2, again.getContent_info().size());
		assertEquals("image/gif", again.getContent_info().get(1).getType());
		// The parts keep their order: part 0 is the text part with charset 106, and part 1 is the
		// image.
		assertEquals(106, again.getContent_info().get(0).getCharset());
		assertEquals("R0lG", again.getContent_info().get(1).getData());
	}

	@Test
	public void responsesWriteBack() throws Exception {
		SubmitSMSRespVO sms = new SubmitSMSRespVO();
		sms.setHRet(7);
		sms.getHeadVO().setTransactionID("T2");
		SubmitSMSRespVO smsAgain = new SubmitSMSRespVO();
		smsAgain.decode(sms.getBytes());
		assertEquals(7, smsAgain.getHRet());
		assertEquals("T2", smsAgain.getHeadVO().getTransactionID());

		SubmitMMSRespVO mms = new SubmitMMSRespVO();
		mms.setHRet(3);
		SubmitMMSRespVO mmsAgain = new SubmitMMSRespVO();
		mmsAgain.decode(mms.getBytes());
		// The value set as HRet is read back as RetCode, and the header gets the type
		// SubmitMMSResp even though the test never set it.
		assertEquals(3, mmsAgain.getRetCode());
		assertEquals("SubmitMMSResp", mmsAgain.getHeadVO().getMsgType());
	}
}
