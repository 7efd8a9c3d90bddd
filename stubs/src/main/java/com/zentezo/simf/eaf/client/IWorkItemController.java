/*
 * Stand-in for the work-item controller interface of the SIMF framework (the maker's own, not
 * served), which the framework calls for each kind of work item.
 */
package com.zentezo.simf.eaf.client;

import java.util.List;

public interface IWorkItemController {

	public WorkItemVO getWorkItem(String bizWorkItemType, WorkItemParam param);

	public List getWorkItemList(String bizWorkItemType, WorkItemParam param);
}
