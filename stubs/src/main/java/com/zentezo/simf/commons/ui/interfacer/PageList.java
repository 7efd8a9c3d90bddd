/*
 * Stand-in for PageList of the SIMF framework (the maker's own, not served): one page of rows,
 * as the List it is built with, and the total number of matching rows.
 */
package com.zentezo.simf.commons.ui.interfacer;

import java.util.List;

public class PageList {

	private final List list;

	private Integer totalSize;

	public PageList(List list) {
		this.list = list;
	}

	public List getList() {
		return list;
	}

	public Integer getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Integer totalSize) {
		this.totalSize = totalSize;
	}
}
