package com.zentezo.comp.commons.as;

import java.io.InputStream;

import standin.BASE64Decoder;
import standin.BASE64Encoder;

public class Base64 {
	public static final String CHARTSET_UTF_8 = "UTF-8";

	/**
	 * 产生base64编码的utf-8格式编码,对于输入String,是将输入String转换成UTF-8编码的字节数组.当出现
	 * 异常时,返回null
	 * @param str 需要进行处理的字符串
	 * @return 转换成功的字节数组
	 */
	public static byte[] encode(String str) {
		// A null string gives null without touching the encoder.
		if (str == null) return null;
		try {
			return encode(str.getBytes(CHARTSET_UTF_8));
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 对字节数组进行base64编码,返回UTF-8编码的字节数组.当出现
	 * 异常时,返回null
	 * 
	 * @param arrB 需要进行处理的字节数组
	 * @return 转换成功的字节数组
	 */
	public static byte[] encode(byte[] arrB) {
		if (arrB == null)
			return null;
		try {
			return new BASE64Encoder().encode(arrB).getBytes(CHARTSET_UTF_8);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 对base64编码的字符串进行解码,当出现异常时,返回null
	 * 
	 * @param in base64编码的字符串
	 * @return 解码后的字节数组
	 */
	public static byte[] decode(String in) {
		byte[] arrB = null;
		try {
			// Any exception is turned into null, so a caller cannot tell bad input from a decoding
			// failure.
			arrB = new BASE64Decoder().decodeBuffer(in);
		} catch (Exception ex) {
			arrB = null;
		}
		return arrB;
	}

	/**
	 * 对base64编码的字节数组进行解码,当出现异常时,返回null
	 * 
	 * @param in 原始字节数组
	 * @return Base64解码后的经过UTF-8编码的结果
	 */
	public static String decode(byte[] in) {
		try {
			String ss = new String(in, CHARTSET_UTF_8);
			// If the inner decode returns null, the String constructor throws here, and that is
			// caught and turned into null.
			return new String(decode(ss), CHARTSET_UTF_8);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 以十六进制输出字符串的字节
	 * @param in
	 */
	public static void printByte(String in) {
		byte[] arrB = in.getBytes();
		for (int i = 0; i < arrB.length; i++) {
			// The printed bytes come from the platform default charset, not UTF-8. Negative bytes
			// print sign-extended, e.g. byte 0xE5 prints as ffffffe5.
			System.out.print(Integer.toHexString(arrB[i]) + " ");
		}
		System.out.println();
	}
	
	/**
	 * 对于输入的input stream进行base64编码,当出现异常时,返回null
	 * 
	 * @param in 输入的需要进行处理的input stream
	 * @return 如果处理成功,返回Base64编码的结果,否则返回null
	 */
	public static String encode(InputStream in) {
		if (in == null)
			return null;

		byte[] read = new byte[57];
		StringBuffer result = new StringBuffer("");
		try {
			int bytesRead = -1;
			byte[] src;
			while ((bytesRead = in.readNBytes(read, 0, read.length)) > 0) {
				// Every piece but the last fills the buffer, 57 bytes, a multiple of 3, so it
				// encodes to one line of 76 characters with no padding and the pieces join into the
				// Base64 of the whole stream. A full buffer is encoded before the next read
				// overwrites it, so it is passed as is. The short last piece is copied so the stale
				// tail of the buffer is not encoded.
				if (bytesRead == read.length)
					src = read;
				else { // 新建存放改方法读取的字符串
					src = new byte[bytesRead];
					for (int j = 0; j < bytesRead; j++) {
						src[j] = read[j];
					}
				}

				result.append(new String(encode(src), CHARTSET_UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result.toString();
	}

	public static void main(String[] args) throws Exception{
		String strTmp = "13900000000分别打印一个字符串编码前";
		System.out.println(strTmp);
		byte[] t = encode(strTmp);
		strTmp = new String(t, CHARTSET_UTF_8);
		System.out.println(strTmp);
		strTmp=new String(decode(strTmp),CHARTSET_UTF_8);
		System.out.println(strTmp);
	}
}
