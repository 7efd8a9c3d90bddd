/*
 * Reads the logged-in staff from the EAFClientSessionObject stored in the HTTP session. A company
 * ID is resolved by a fixed chain: staff, then main department through the EAF client, then the
 * department's companyCode parameter, then the first matching Om_CompanyPO row.
 * getLoginUserCompanyId stores its result in the session so that later calls skip the remote and
 * database lookups. getStaffCompanyID runs the same chain for any staff ID and caches nothing.
 */
package com.zentezo.comp.commons.eaf;

import com.zentezo.comp.commons.po.Om_CompanyPO;
import com.zentezo.comp.commons.utils.CrudHandler;
import com.zentezo.simf.eaf.client.Department;
import com.zentezo.simf.eaf.client.EAFClientFactory;
import com.zentezo.simf.eaf.client.EAFClientSessionObject;
import com.zentezo.simf.eaf.client.Staff;

import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * <p>Title:SessionHelper </p>
 * <p>Description:从EafClient的Session对象中获取用户基本信息<br>
 * 如果你想要从session中获取自定义的数据，那么你应该创建自己版本的EAFClientSessionObject<br>
 * 并且这个类和这个类所引用的类应该放到全局的classpath中(WEB-INF/CLASSES/)目录下</p>
 * 
 */


public abstract class SessionHelper {

	
	/**
	 * This session attribute name holds the cached company ID written by getLoginUserCompanyId.
	 */
	public static final String SESSION_ATTR_USERCOMPANYID="SESSION_ATTR_USERCOMPANYID";
	
	
	
	
	/**
	 * Returns null, not an exception, when there is no session object or no staff in it.
	 * getLoginUserName behaves the same way.
	 */
	public static String getLoginUserId(HttpSession s){
		EAFClientSessionObject so= (EAFClientSessionObject)s.getAttribute("EAFClientSessionObject");
		if(so==null) return null;
		if(so.getStaff()==null) return null;
		return so.getStaff().getLoginName();
	}

	
	public static String getLoginUserName(HttpSession s){
		EAFClientSessionObject so= (EAFClientSessionObject)s.getAttribute("EAFClientSessionObject");
		if(so==null) return null;
		if(so.getStaff()==null) return null;
		return so.getStaff().getStaffName();
	}

	
	private static Staff getLoginUser(HttpSession s){
		EAFClientSessionObject so= (EAFClientSessionObject)s.getAttribute("EAFClientSessionObject");
		if(so==null) return null;
		return  so.getStaff();
	}
	
	public static String getLoginUserCompanyId(HttpSession s)throws Exception{
		
		// Once cached, the stored value is returned for the rest of the session without checking
		// the staff or department again.
		if (s.getAttribute(SESSION_ATTR_USERCOMPANYID)!=null)
			return (String)s.getAttribute(SESSION_ATTR_USERCOMPANYID);
		
		
		Staff user=getLoginUser(s);
		if (user==null)
			throw new Exception("user is null!");
		
		
		String deptId=user.getMainDeptId();
		if (deptId==null)
			throw new Exception("user's main department id is null! userId="+user.getStaffId());
			
		// This is a remote EAF lookup. A null result is turned into an exception that names both
		// IDs.
		Department dep=EAFClientFactory.getEAFClient().deptDetailQuery(deptId);
		if (dep==null)
			throw new Exception("user's main department is null! userId="+user.getStaffId()+", deptId="+deptId);
		
		
		String  companyCode=dep.getParam("companyCode");//获取登陆部门的所属公司编码
		
		//查找对应公司信息
		CrudHandler<Om_CompanyPO> dao=new CrudHandler<Om_CompanyPO>(new Om_CompanyPO());
		// The company code is embedded in a quoted SQL literal, so quoteLiteral doubles any
		// apostrophe first. For example, A'B becomes A''B.
		List<Om_CompanyPO> list = dao.query("companyCode='"+quoteLiteral(companyCode)+"' ", 
				null, true, 0, -1);
		if(list==null||list.size()==0)
			throw new Exception("can't find om_company for companyCode="+companyCode);
		// If several companies share the code, the first returned row wins.
		s.setAttribute(SESSION_ATTR_USERCOMPANYID,list.get(0).getCompanyID());
		// The value is read back from the session, so the cache path and the lookup path return
		// the same thing.
		return (String)s.getAttribute(SESSION_ATTR_USERCOMPANYID);
	}

	/**
	 * 根据用户id 获取所属公司信息
	 * @param staffId
	 * @return
	 * @throws Exception
	 */
	public static String getStaffCompanyID(String staffId)throws Exception{
		// Unlike the session path, the staff comes from a remote query by ID rather than from the
		// session.
		Staff staff=EAFClientFactory.getEAFClient().staffDetailQuery(staffId);
		String deptId=staff.getMainDeptId();
		if (deptId==null)
			throw new Exception("user's main department id is null! userId="+staff.getStaffId());

		Department dept=EAFClientFactory.getEAFClient().deptDetailQuery(deptId);
		if (dept==null)
			throw new Exception("user's main department is null! userId="+staff.getStaffId()+", deptId="+deptId);


		String  companyCode=dept.getParam("companyCode");//获取用户主部门的所属公司编码

		//查找对应公司信息
		CrudHandler<Om_CompanyPO> dao=new CrudHandler<Om_CompanyPO>(new Om_CompanyPO());
		List<Om_CompanyPO> list = dao.query("companyCode='"+quoteLiteral(companyCode)+"' ", 
				null, true, 0, -1);
		if(list==null||list.size()==0)
			throw new Exception("can't find om_company for companyCode="+companyCode);
		return  list.get(0).getCompanyID();
	}

	/**
	 * Doubles each single quote so the value stays inside one SQL string literal. A null value is
	 * passed through as null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
}
