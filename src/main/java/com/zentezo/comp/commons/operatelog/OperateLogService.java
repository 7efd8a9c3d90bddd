/*
 * Static entry points. Each one takes a Connection from DBHandler, builds an OperateLogDAO, makes
 * one DAO call and closes the connection in finally. Failures never reach the caller: if a
 * connection was opened it is rolled back, the error is logged, and the method returns a default
 * instead. The defaults are nothing for writes, null for list queries and an empty string for the
 * company-type lookup. No method commits, so whether an insert persists depends on how DBHandler
 * configures the connection.
 */
package com.zentezo.comp.commons.operatelog;

import com.zentezo.comp.commons.eaf.SessionHelper;
import com.zentezo.comp.commons.utils.DBHandler;
import com.zentezo.simf.commons.ui.interfacer.PageList;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类OperateLogService.java的实现描述：业务操作记录实现类
 */
public class OperateLogService {

	private static Log logger = LogFactory.getLog(OperateLogService.class);
	
	/**
	 * 写入操作日志.
	 *
	 * @param request			请求HttpRequest对象
	 * @param oprType			操作类型
	 * @param oprAct			操作行为
	 * @param oprCommon			操作内容
	 */
	public static void writeLog(HttpServletRequest request, String oprType, String oprAct, String oprCommon) {
		Connection conn = null;
		try {
			conn = DBHandler.getConnection();
			OperateLogDAO dao = new OperateLogDAO();
			OperateLogVO logVO = new OperateLogVO();
			// The operator IP comes from the request's remote address, and the user ID and name
			// come from the session through SessionHelper. Under the servlet API, getSession()
			// creates a session if none exists.
			logVO.setOprIp(request.getRemoteAddr());
			logVO.setOprId(SessionHelper.getLoginUserId(request.getSession()));
			logVO.setOprName(SessionHelper.getLoginUserName(request.getSession()));
			logVO.setOprType(oprType);
			logVO.setOprAct(oprAct);
			logVO.setOprCom(oprCommon);
			dao.insertOperateLog(conn, logVO);
		} catch (Exception ex) {
			// conn is still null when getConnection itself failed, so a rollback is attempted only
			// after a connection was obtained.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception e) {
					logger.error("关闭数据库连接出现异常！", e);
				}
			}
			// The insert failure is only logged and not rethrown, so the caller's own flow carries
			// on after a failed log write.
			logger.error("插入数据库操作日志信息出现异常！", ex);
		} finally {
			// Runs on both success and failure; conn may be null here if getConnection threw.
			DBHandler.close(conn);
		}
	}
	
	/**
	 * 写入操作日志.
	 *
	 * @param operateLogVO      操作日志VO对象
	 */
	public static void writeLog(OperateLogVO operateLogVO) {
		Connection conn = null;
		try {
			conn = DBHandler.getConnection();
			OperateLogDAO dao = new OperateLogDAO();
			// Follows the same flow as the request-based overload, except that the caller must
			// already have filled in the operator ID, name and IP on the VO.
			dao.insertOperateLog(conn, operateLogVO);
		} catch (Exception ex) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception e) {
					logger.error("关闭数据库连接出现异常！", e);
				}
			}
			logger.error("插入数据库操作日志信息出现异常！", ex);
		} finally {
			DBHandler.close(conn);
		}
	}
	
	/**
	 * 根据条件查询操作日志.
	 *
	 * @param operateLogVO
	 * @return PageList 操作日志VO列表
	 */
	public static PageList queryOperateLog(OperateLogVO operateLogVO) {
		Connection conn = null;
		// pl stays null when the query fails, so callers must handle a null PageList.
		PageList pl = null;
		try {
			conn = DBHandler.getConnection();
			OperateLogDAO dao = new OperateLogDAO();
			pl = dao.queryOperateLog(conn, operateLogVO);
		} catch (Exception ex) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception e) {
					logger.error("查询操作日志列表出现异常！", e);
				}
			}
			logger.error("查询操作日志列表出现异常！", ex);
		} finally {
			DBHandler.close(conn);
		}
		return pl;
	}
	/**
	 * 根据公司编码查询公司所属类型.
	 *
	 * @param companyCode
	 * @return String 公司类型
	 */
	public static String queryCompanyTypeByCode(String companyCode) {
		Connection conn = null;
		// Starts as an empty string, so a failed lookup returns "" rather than null.
		String companyType = "";
		try {
			conn = DBHandler.getConnection();
			OperateLogDAO dao = new OperateLogDAO();
			companyType = dao.queryCompanyTypeByCode(conn, companyCode);
		} catch (Exception ex) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception e) {
					logger.error("查询公司类型出现异常！", e);
				}
			}
			logger.error("查询公司类型出现异常！", ex);
		} finally {
			DBHandler.close(conn);
		}
		return companyType;
	}
	/**
	 * Returns the operate-type list, or null if anything fails.
	 */
	public static PageList queryOperateType() {
		Connection conn = null;
		PageList pl = null;
		try {
			conn = DBHandler.getConnection();
			OperateLogDAO dao = new OperateLogDAO();
			pl = dao.queryOperateType(conn);
		} catch (Exception ex) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception e) {
					logger.error("查询操作日志大类出现异常！", e);
				}
			}
			logger.error("查询操作日志大类出现异常！", ex);
		} finally {
			DBHandler.close(conn);
		}
		return pl;
	}
	/**
	 * Same pattern, filtered by the given VO; returns null on failure.
	 */
	public static PageList queryOperateAct(OperateLogVO vo) {
		Connection conn = null;
		PageList pl = null;
		try {
			conn = DBHandler.getConnection();
			OperateLogDAO dao = new OperateLogDAO();
			pl = dao.queryOperateAct(conn,vo);
		} catch (Exception ex) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception e) {
					logger.error("根据大类ID查询操作日志小类列表出现异常！", e);
				}
			}
			logger.error("根据大类ID查询操作日志小类列表出现异常！", ex);
		} finally {
			DBHandler.close(conn);
		}
		// Null here means the query failed and the error has already been logged.
		return pl;
	}
}
