/*
 * Tests writing operation-log entries and reading them back with paging and filters, on a test
 * database holding one company row. Three entries of type 9 are written, one from a request
 * carrying a session staff and two from a VO. Queries with page size 2 then check the total, page
 * contents and order, and the filters on operator, act and time range.
 */
package com.zentezo.comp.commons.operatelog;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.zentezo.comp.commons.TestDb;
import com.zentezo.simf.commons.ui.interfacer.PageList;
import com.zentezo.simf.eaf.client.EAFClientSessionObject;
import com.zentezo.simf.eaf.client.Staff;

public class OperateLogServiceTest {

	@BeforeClass
	public static void init() throws Exception {
		TestDb.init();
		TestDb.execute("insert into Om_Company values ('c-log', 'LOGCO', 'ICP')");
	}

	private static OperateLogVO filter(String type, int pageNo) {
		OperateLogVO vo = new OperateLogVO();
		vo.setOprType(type);
		vo.setPageSize(2);
		vo.setPageNo(pageNo);
		return vo;
	}

	@Test
	public void writesAndPagesTheLog() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// writeLog(request, ...) takes the IP, login id and name from the remote address and the
		// session staff; these values are checked on page 2.
		request.setRemoteAddr("192.0.2.7");
		request.getSession().setAttribute("EAFClientSessionObject",
				new EAFClientSessionObject(new Staff("s9", "login9", "张三", "d9")));
		OperateLogService.writeLog(request, "9", "901", "first");
		OperateLogVO vo = filter("9", 1);
		vo.setOprAct("902");
		vo.setOprCom("second");
		OperateLogService.writeLog(vo);
		vo.setOprCom("third");
		// The same VO is written twice with a changed comment, giving two rows with act 902.
		OperateLogService.writeLog(vo);

		PageList first = OperateLogService.queryOperateLog(filter("9", 1));
		assertEquals(Integer.valueOf(3), first.getTotalSize());
		assertEquals(2, first.getList().size());
		// The newest entry comes first: page 1 starts with the last entry written. With 3 rows and
		// page size 2, the first entry (the one from the request) is alone on page 2.
		assertEquals("third", ((OperateLogVO) first.getList().get(0)).getOprCom());

		PageList last = OperateLogService.queryOperateLog(filter("9", 2));
		assertEquals(1, last.getList().size());
		OperateLogVO logged = (OperateLogVO) last.getList().get(0);
		assertEquals("192.0.2.7", logged.getOprIp());
		assertEquals("login9", logged.getOprId());
		assertEquals("张三", logged.getOprName());
		assertEquals("901", logged.getOprAct());

		OperateLogVO byOperator = filter("9", 1);
		// A fragment of the login id still matches, so the operator search matches substrings.
		byOperator.setSearchOpr("ogin9");
		assertEquals(Integer.valueOf(1), OperateLogService.queryOperateLog(byOperator).getTotalSize());
		OperateLogVO byAct = filter("9", 1);
		byAct.setOprAct("902");
		byAct.setStartOprTime("2000-01-01 00:00:00");
		byAct.setEndOprTime("2999-01-01 00:00:00");
		assertEquals(Integer.valueOf(2), OperateLogService.queryOperateLog(byAct).getTotalSize());
		// Moving the end time to before the writes excludes both 902 rows.
		byAct.setEndOprTime("2000-01-02 00:00:00");
		assertEquals(Integer.valueOf(0), OperateLogService.queryOperateLog(byAct).getTotalSize());
	}

	@Test
	public void listsAndCompanyType() {
		assertEquals("ICP", OperateLogService.queryCompanyTypeByCode("LOGCO"));
		// This class inserts no operation types or acts, so these counts depend on the data TestDb
		// sets up.
		assertEquals(2, OperateLogService.queryOperateType().getList().size());
		List acts = OperateLogService.queryOperateAct(filter("2", 1)).getList();
		assertEquals(1, acts.size());
	}
}
