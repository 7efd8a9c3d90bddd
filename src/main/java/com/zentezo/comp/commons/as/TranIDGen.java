/*
 * Issues transaction IDs from one shared instance: a yyyyMMddHHmmssSSS timestamp followed by a
 * three-digit counter.
 */
package com.zentezo.comp.commons.as;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TranIDGen {

	private final String TRANSID_PATTERN = "yyyyMMddHHmmssSSS";// 时间格式
	private int sequence = 0;// 同一毫秒级别内的交易序列号
	private static TranIDGen instance = new TranIDGen();

	private TranIDGen() {

	}

	public static TranIDGen getInstance() {
		return instance;
	}

	/**
	 * Synchronized, so concurrent callers never share a counter value. The counter runs 1, 2, …
	 * 999, then wraps to 0, and is zero-padded to three digits, so 7 becomes "007".
	 */
	private synchronized String generateTransactionID() {
		sequence++;
		if (sequence >= 1000) {
			sequence = 0;
		}
		NumberFormat nf = NumberFormat.getIntegerInstance();
		nf.setMinimumIntegerDigits(3);
		SimpleDateFormat sdf = new SimpleDateFormat(TRANSID_PATTERN);
		return sdf.format(new Date()) + nf.format(sequence);

	}

	public String getNewTransactionID() {
		return instance.generateTransactionID();
	}
}
