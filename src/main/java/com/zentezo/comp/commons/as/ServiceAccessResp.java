/*
 * Carries an access-system response: the inherited Head fields, the SP identifiers, a return code,
 * paging numbers and the result rows. addResult only appends a row to results; resultTotal and
 * currentIndex must be set separately.
 */
package com.zentezo.comp.commons.as;

import java.util.ArrayList;

/**
 * Response message of the access system. Each result is one list of name/value properties.
 */
public class ServiceAccessResp extends Head {

	private String spID = "";
	private String spServiceID = "";
	/**
	 * retCode, resultTotal and currentIndex all start at 0 until they are set or parsed.
	 */
	private int retCode;
	private int resultTotal;
	private int currentIndex;
	private ArrayList<ArrayList<CoupleVo>> results = new ArrayList<ArrayList<CoupleVo>>();

	public String getSpID() {
		return spID;
	}

	public void setSpID(String spID) {
		this.spID = spID;
	}

	public String getSpServiceID() {
		return spServiceID;
	}

	public void setSpServiceID(String spServiceID) {
		this.spServiceID = spServiceID;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public int getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(int resultTotal) {
		this.resultTotal = resultTotal;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * Returns the live list, so changes made through it change this response.
	 */
	public ArrayList<ArrayList<CoupleVo>> getResults() {
		return results;
	}

	public void addResult(ArrayList<CoupleVo> result) {
		this.results.add(result);
	}
}
