package com.zentezo.comp.commons.eaf;

import com.zentezo.simf.eaf.client.WorkItemParam;

/**
 * <p>Title:IWorkItemHandler </p>
 * <p>Description:工作流统计或 获取每种待办的工作项信息为例</p>
 */


public interface IWorkItemHandler {

	/**
	 * 获取待办的数量
	 * @param bizType
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public int getWorkItemCount(String bizType, WorkItemParam param)throws Exception;

}
