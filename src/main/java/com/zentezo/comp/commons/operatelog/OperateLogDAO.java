/*
 * Runs named mapped SQL statements through the SqlMap that DBHandler supplies, on a Connection the
 * caller passes in, to read and write operation-log rows and related lookups. Each method logs any
 * failure and rethrows it wrapped in a plain Exception with a fixed message, keeping the original
 * as the cause. No method here commits, rolls back or closes the connection; OperateLogService
 * does that around each call.
 */
package com.zentezo.comp.commons.operatelog;

import com.zentezo.comp.commons.utils.DBHandler;
import com.zentezo.simf.commons.ui.interfacer.PageList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类OperateLogDAO.java的实现描述：操作日志DAO对象封装类
 */
public class OperateLogDAO {

    private Log logger = LogFactory.getLog(OperateLogDAO.class);

    /**
     * 根据条件列表查询数据，以PageList方式返回查询结果.
     *
     * @param con           数据库连接
     * @param conditionVO   查询条件对象
     * @return              PageList查询结果
     * @throws Exception    数据库相关的异常
     */
    public PageList queryOperateLog(Connection con, OperateLogVO conditionVO)
        throws Exception
    {

        PageList pList = null;
        // Two statements run with the same condition object: the first returns the row list, the
        // second a single value that becomes the PageList total size.
        try {
            pList = new PageList(DBHandler.getSqlMap()
                    .getMappedStatement("queryOperateLog").executeQueryForList(
                            con, conditionVO));

            // The cast requires the count statement to yield an Integer; any other type throws
            // ClassCastException, which the catch below wraps like any query failure.
            Integer totalSize = (Integer) DBHandler.getSqlMap().getMappedStatement("queryOperateLog_totalSize").executeQueryForObject(con, conditionVO);

            pList.setTotalSize(totalSize);

            return pList;
        } catch (Exception ex) {
            // The cause's message goes into the log text and the full exception is logged as well,
            // before the rethrow.
            logger.error("查询操作日志出现异常：" + ex.getMessage(), ex);
            throw new Exception("查询操作日志出现异常！", ex);
        }
    }

    /**
     * 根据企业代码获取企业类型.
     *
     * @param con           数据库连接
     * @param companyCode   企业代码
     * @return              企业类型
     * @throws Exception    数据库相关的异常
     */
    public String queryCompanyTypeByCode(Connection con, String companyCode)
            throws Exception
    {
        try {
            // The cast requires the mapped statement to yield a String.
            return (String) DBHandler.getSqlMap()
                    .getMappedStatement("queryCompanyTypeByCode").executeQueryForObject(
                            con, companyCode);
        } catch (Exception ex) {
            logger.error("查询公司类型出现异常：" + ex.getMessage(), ex);
            throw new Exception("查询公司类型出现异常！", ex);
        }
    }

    /**
     * 插入操作日志
     *
     * @param con              数据库连接
     * @param operateLogVO     操作日志VO
     * @throws Exception       数据库相关的异常
     */
    public void insertOperateLog(Connection con, OperateLogVO operateLogVO)
            throws Exception
    {
        try {
            // The update's row count is dropped: success means only that no exception was thrown,
            // and no commit happens here.
            DBHandler.getSqlMap().getMappedStatement("insertOperateLog")
                     .executeUpdate(con, operateLogVO);
        } catch (Exception ex) {
            logger.error("插入操作日志出现异常：" + ex.getMessage(), ex);
            throw new Exception("插入操作日志出现异常！", ex);
        }
    }


    /**
     * Lists operate types with no filtering condition; unlike queryOperateLog, it sets no total
     * size on the PageList.
     */
    public PageList queryOperateType(Connection con) throws Exception {

    	PageList pList = null;
    	try {
    		pList = new PageList(DBHandler.getSqlMap()
    				.getMappedStatement("queryOperateType").executeQueryForList(
    						con, new Object()));
    		return pList;
    	} catch (Exception ex) {
    		logger.error("查询操作日志大类出现异常：" + ex.getMessage(), ex);
    		throw new Exception("查询操作日志大类出现异常！", ex);
    	}
    }
    /**
     * Lists operate acts that match the given VO. No total size is set, so the PageList carries
     * only the rows.
     */
    public PageList queryOperateAct(Connection con, OperateLogVO vo) throws Exception {

    	PageList pList = null;
    	try {
    		pList = new PageList(DBHandler.getSqlMap()
    				.getMappedStatement("queryOperateAct").executeQueryForList(
    						con,vo));
    		return pList;
    	} catch (Exception ex) {
    		logger.error("依据大类ID查询操作日志小类出现异常：" + ex.getMessage(), ex);
    		throw new Exception("依据大类ID查询操作日志小类出现异常！", ex);
    	}
    }
}
