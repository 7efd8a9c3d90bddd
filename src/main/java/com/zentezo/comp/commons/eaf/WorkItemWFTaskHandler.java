/*
 * Looks up the company ID of the requesting staff through SessionHelper.getStaffCompanyID. It then
 * counts the WftaskPO rows whose XPDLTASKID is the business type and whose ACTORID is that company
 * ID.
 */
package com.zentezo.comp.commons.eaf;

import com.zentezo.comp.commons.po.WftaskPO;
import com.zentezo.comp.commons.utils.CrudHandler;
import com.zentezo.simf.eaf.client.WorkItemParam;

/**
 * <p>Title: 获取待办的数量信息	</p>
 * 未配置专用处理器时使用的默认处理器，
 * 统计分配给用户所属公司的工作流任务个数
 */

public class WorkItemWFTaskHandler implements IWorkItemHandler {

	public int getWorkItemCount(String bizType, WorkItemParam param)throws Exception {
		String companyId=SessionHelper.getStaffCompanyID(param.getStaffId());
		return getWorkItemCount(bizType, companyId);
	}

	
	private int getWorkItemCount(String xpdlTaskId,String actorId)throws Exception{
		CrudHandler<WftaskPO> dao=new CrudHandler<WftaskPO>(new WftaskPO());
		// Only rows with STATUS ASSIGN and activeFlag 0 are counted. Both values are quote-doubled
		// before being placed inside the SQL literals.
		int count = dao.count("XPDLTASKID = '"+quoteLiteral(xpdlTaskId)+"' and ACTORID = '"+quoteLiteral(actorId)+"' and STATUS = "
				+ "'ASSIGN' and activeFlag=0");
		return count;
	}

	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
