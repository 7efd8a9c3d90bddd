/*
 * Encrypts and decrypts with Triple DES (DESede) through the JCE, using a key made from a string.
 * The String methods turn text into GB2312 bytes and encrypt them, then Base64-encode the result.
 * Decryption runs the same steps in reverse, so both sides need the same key string and charset.
 * Cipher.getInstance("DESede") uses the provider's default mode and padding.
 */
package com.zentezo.comp.commons.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.BASE64Decoder;
import standin.BASE64Encoder;

public class Desede {
	private static String STR_ENCODE = "GB2312";

	/**
	 * The key string's GB2312 bytes fill a 24-byte array from the start; bytes after the 24th are
	 * dropped, so key strings that agree in their first 24 bytes give the same key. A null key
	 * throws.
	 */
	private static Key getKey(String strKey) throws Exception {
		if (strKey == null) {
			throw new Exception("Key must be provided!");
		}
		byte[] arrBTmp = strKey.getBytes(STR_ENCODE);
		System.out.println("key length:" + arrBTmp.length);
		byte[] arrB = new byte[24];
		for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
			arrB[i] = arrBTmp[i];
		}

		return new SecretKeySpec(arrB, "DESede");
	}

	public static String encrypt(String strKey, String strIn) throws Exception {
		byte[] byteEncrypt = encrypt(strKey, strIn.getBytes(STR_ENCODE));
		BASE64Encoder strEncoder = new BASE64Encoder();
		return strEncoder.encode(byteEncrypt);
	}

	public static byte[] encrypt(String strKey, byte[] arrB) throws Exception {
		Key key = getKey(strKey);
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.ENCRYPT_MODE, key);

		return cipher.doFinal(arrB);
	}

	/**
	 * Expects Base64 text made by encrypt(String, String) with the same key string; other input
	 * makes decoding or doFinal throw.
	 */
	public static String decrypt(String strKey, String strIn) throws Exception {
		BASE64Decoder strDecoder = new BASE64Decoder();
		byte[] byteDecrypt = decrypt(strKey, strDecoder.decodeBuffer(strIn));
		return new String(byteDecrypt, STR_ENCODE);
	}

	public static byte[] decrypt(String strKey, byte[] arrB) throws Exception {
		Key key = getKey(strKey);
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.DECRYPT_MODE, key);

		return cipher.doFinal(arrB);
	}


}
