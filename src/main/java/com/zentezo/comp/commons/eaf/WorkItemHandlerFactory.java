/*
 * Chooses the IWorkItemHandler for a business type. A class name configured under WORKITEM is
 * instantiated reflectively through its no-argument constructor, and otherwise
 * WorkItemWFTaskHandler is used.
 */
package com.zentezo.comp.commons.eaf;

import com.zentezo.comp.commons.conf.ConfigMgr;

/**
 * <p>Title:WorkItemHandlerFactory</p>
 * <p>Description:工作流或者工作项信息处理器工厂类</p>
 */


public class WorkItemHandlerFactory {
	public static IWorkItemHandler createWorkItemHandler(String bizType)
			throws Exception {
		IWorkItemHandler handler = new WorkItemWFTaskHandler();
		// 从配置文件中获取对应的处理器
		String handlerClass = ConfigMgr.getItemValue("WORKITEM", bizType);
		// 这里可以采用Hashmap优化
		if (handlerClass != null)
			handler = (IWorkItemHandler) Class.forName(handlerClass).
					newInstance();
		return handler;
	}
}
