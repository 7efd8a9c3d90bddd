/*
 * Answers EAF work-item requests by counting pending items for a business type. The handler is
 * chosen by WorkItemHandlerFactory, and its count is stored in a new WorkItemVO. getWorkItemList
 * returns null.
 */
package com.zentezo.comp.commons.eaf;

import com.zentezo.simf.eaf.client.IWorkItemController;
import com.zentezo.simf.eaf.client.WorkItemParam;
import com.zentezo.simf.eaf.client.WorkItemVO;

import java.util.List;

public class WorkItemController implements IWorkItemController {

/*
 * getWorkItem 
 * 	获得工作项主要方法
 * bizWorkItemType 工作项信息的分类
 * WorkItemParam 参数信息
 * */
	public WorkItemVO getWorkItem(String bizWorkItemType, WorkItemParam param) {
		WorkItemVO wi = new WorkItemVO();
		System.out.println(">>> 获取待办信息：" + bizWorkItemType);
		try {
			// 根据不同类型工作项信息创建相应的处理器
			IWorkItemHandler handler = WorkItemHandlerFactory.
					createWorkItemHandler(bizWorkItemType);

			// 获取对应工作项的数量
			int count = handler.getWorkItemCount(bizWorkItemType, param);
			System.out.println(">>> 获取待办条数：" + count);
			wi.setWorkItemNum(count);

			
			
			
		}
		catch (Exception e) {
			// Any failure in creating the handler or counting is logged, and the caller still gets
			// a WorkItemVO with a count of 0.
			wi.setWorkItemNum(0);
			e.printStackTrace();
		}
		return wi;
	}

	// 分页显示：暂无
	public List getWorkItemList(String bizWorkItemType, WorkItemParam param) {
		return null;
	}


}
