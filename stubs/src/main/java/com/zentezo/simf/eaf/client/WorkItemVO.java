/*
 * Stand-in for the work-item answer of the SIMF framework (the maker's own, not served): the
 * number of work items.
 */
package com.zentezo.simf.eaf.client;

public class WorkItemVO {

	private int workItemNum;

	public int getWorkItemNum() {
		return workItemNum;
	}

	public void setWorkItemNum(int workItemNum) {
		this.workItemNum = workItemNum;
	}
}
