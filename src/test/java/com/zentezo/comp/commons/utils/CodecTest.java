/*
 * Tests the Base64 helper and Desede. For Base64 it checks round trips of text, bytes and a
 * stream. For Desede it checks encryption with the right key, a wrong key and no key.
 */
package com.zentezo.comp.commons.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.zentezo.comp.commons.as.Base64;

public class CodecTest {

	@Test
	public void base64RoundTrips() throws Exception {
		String text = "13900000000分别打印一个字符串编码前";
		assertEquals(text, new String(Base64.decode(new String(Base64.encode(text), "UTF-8")), "UTF-8"));
		assertEquals(text, Base64.decode(Base64.encode(text.getBytes(StandardCharsets.UTF_8))));

		byte[] data = new byte[200];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 7);
		String encoded = Base64.encode(new ByteArrayInputStream(data));
		assertArrayEquals(data, Base64.decode(encoded));
		// Decoding with the JDK's decoder checks that the output is standard Base64, not only
		// readable by the same helper.
		assertArrayEquals(data, java.util.Base64.getDecoder().decode(encoded));
	}

	@Test
	public void desedeRoundTripsAndWrongKeyFails() throws Exception {
		String secret = Desede.encrypt("a key of the right size!", "短信内容 text");
		assertEquals("短信内容 text", Desede.decrypt("a key of the right size!", secret));
		try {
			// A wrong key either fails on padding or yields different text, and the test accepts
			// both.
			assertNotEquals("短信内容 text", Desede.decrypt("another key, not the one", secret));
		} catch (javax.crypto.BadPaddingException expected) {
		}
		try {
			Desede.encrypt(null, "x");
			fail("encrypted without a key");
		} catch (Exception expected) {
		}
	}
}
