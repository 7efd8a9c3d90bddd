package com.zentezo.comp.commons.operatelog;

import com.zentezo.simf.commons.query.formbean.CommonFormBean;

/**
 * 类OperateLogForm.java的实现描述：操作日志查询自定义日志
 */
public class OperateLogForm extends CommonFormBean{
	
	  /**
     * 查询的起始日期
     */
    private String startOprTime;

    /**
     * 查询的截止日期
     */
    private String endOprTime;

    /**
     * 查询关键字
     */
    private String searchOpr;
    
    /**
     * 操作类型
     */
    private String oprType;
    
    /**
     * 操作行为
     */
    private String oprAct;

    /**
     * @return the endOprTime
     */
    public String getEndOprTime() {
        return endOprTime;
    }

    /**
     * @return the oprAct
     */
    public String getOprAct() {
        return oprAct;
    }

    /**
     * @return the oprType
     */
    public String getOprType() {
        return oprType;
    }

    /**
     * @return the searchOpr
     */
    public String getSearchOpr() {
        return searchOpr;
    }

    /**
     * @return the startOprTime
     */
    public String getStartOprTime() {
        return startOprTime;
    }

    /**
     * @param endOprTime the endOprTime to set
     */
    public void setEndOprTime(String endOprTime) {
        this.endOprTime = endOprTime;
    }

    /**
     * @param oprAct the oprAct to set
     */
    public void setOprAct(String oprAct) {
        this.oprAct = oprAct;
    }

    /**
     * @param oprType the oprType to set
     */
    public void setOprType(String oprType) {
        this.oprType = oprType;
    }

    /**
     * @param searchOpr the searchOpr to set
     */
    public void setSearchOpr(String searchOpr) {
        this.searchOpr = searchOpr;
    }

    /**
     * @param startOprTime the startOprTime to set
     */
    public void setStartOprTime(String startOprTime) {
        this.startOprTime = startOprTime;
    }
    

    /**
     * 分页相关信息
     */
    private int  pageSize = 10;
    /**
     * Defaults to the first page, with pageSize defaulting to 10.
     */
    private int pageNo = 1;
    private int from;
    private int to;
    private int orderByFieldId;
    private int orderByTypeId;
    private String orderStr;
    private String orderBy;
    
    /**
	 * 返回页面大小，默认为10条
	 * @return pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * 
	 * 设置页面大小
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * 返回第几页
	 * @return pageNo
	 */
	public int getPageNo() {
		return pageNo;
	}
	/**
	 * 设置第几页（如果没有设置的话，或者传入0的话，默认是第一次页面）
	 * @param pageNo
	 */
	public void setPageNo(int pageNo) {
		// Only 0 is mapped to the first page; negative values are stored unchanged.
		if (pageNo == 0) {
			this.pageNo = 1;
		} else {
		this.pageNo = pageNo;
		}
	}
	/**
	 * 设置起始行（必须在满足 getTo() > getFrom()）
	 * @param from 起始行
	 */
	public void setFrom(int from) {
		this.from = from;
	}
	/**
	 * 设置结束行（必须在满足 getTo() > getFrom()）
	 * @param to 结束行
	 */
	public void setTo(int to) {
		this.to = to;
	}
	/**
	 * 返回起始行（必须在满足 getTo() > getFrom()）
	 * @return from 起始行
	 */
	public int getFrom() {
		// Rows are 1-based and inclusive: pageNo 3 with pageSize 10 gives 21.
		return (pageNo - 1) * pageSize + 1;
	}
	/**
	 * 返回结束行（必须在满足 getTo() > getFrom()）
	 * @return to 结束行
	 */
	public int getTo() {
		// The same example ends at 30, so each page covers pageSize rows.
		return  pageNo * pageSize;
	} 
	public int getOrderByFieldId() {
		return orderByFieldId;
	}
	public void setOrderByFieldId(int orderByFieldId) {
		this.orderByFieldId = orderByFieldId;
	}
	public int getOrderByTypeId() {
		return orderByTypeId;
	}
	public void setOrderByTypeId(int orderByTypeId) {
		this.orderByTypeId = orderByTypeId;
	}
	public String getOrderStr() {
		return orderStr;
	}
	public void setOrderStr(String orderStr) {
		this.orderStr = orderStr;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

}
