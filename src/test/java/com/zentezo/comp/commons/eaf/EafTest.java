/*
 * Tests SessionHelper and WorkItemController against an EAF client and a test database seeded once
 * for the class. A staff member's company is found through a chain: the staff's main department
 * carries a companyCode parameter, and that code is matched against Om_Company. The test builds
 * the full chain for d-eaf and breaks it on purpose for d-none. Sessions hold the staff under the
 * EAFClientSessionObject attribute, which is where SessionHelper finds the login user.
 */
package com.zentezo.comp.commons.eaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import com.zentezo.comp.commons.TestDb;
import com.zentezo.simf.eaf.client.Department;
import com.zentezo.simf.eaf.client.EAFClient;
import com.zentezo.simf.eaf.client.EAFClientFactory;
import com.zentezo.simf.eaf.client.EAFClientSessionObject;
import com.zentezo.simf.eaf.client.Staff;
import com.zentezo.simf.eaf.client.WorkItemParam;

public class EafTest {

	@BeforeClass
	public static void init() throws Exception {
		// The database must be ready before the company and workflow rows below are inserted.
		TestDb.init();
		EAFClient eaf = EAFClientFactory.getEAFClient();
		Department dept = new Department("d-eaf");
		dept.setParam("companyCode", "EAFCO");
		eaf.addDepartment(dept);
		// d-none's code NOCO has no Om_Company row, which produces the "can't find om_company"
		// case.
		Department noCompany = new Department("d-none");
		noCompany.setParam("companyCode", "NOCO");
		eaf.addDepartment(noCompany);
		eaf.addStaff(new Staff("st1", "li", "李四", "d-eaf"));
		// Rows 1 and 2 are the only audit tasks for c-eaf in state ASSIGN with 0 in the last
		// column. Rows 3 to 6 each change one of these values (state, last column, company, type),
		// and the count for st1 is expected to be exactly 2.
		TestDb.execute("insert into Om_Company values ('c-eaf', 'EAFCO', 'SP')",
				"insert into Wftask values (1, 'audit', 'c-eaf', 'ASSIGN', 0)",
				"insert into Wftask values (2, 'audit', 'c-eaf', 'ASSIGN', 0)",
				"insert into Wftask values (3, 'audit', 'c-eaf', 'DONE', 0)",
				"insert into Wftask values (4, 'audit', 'c-eaf', 'ASSIGN', 1)",
				"insert into Wftask values (5, 'audit', 'c-other', 'ASSIGN', 0)",
				"insert into Wftask values (6, 'publish', 'c-eaf', 'ASSIGN', 0)");
	}

	private static HttpSession session(Staff staff) {
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("EAFClientSessionObject", new EAFClientSessionObject(staff));
		return session;
	}

	@Test
	public void loginUserAndCachedCompany() throws Exception {
		HttpSession s = session(new Staff("st2", "wang", "王五", "d-eaf"));
		assertEquals("wang", SessionHelper.getLoginUserId(s));
		assertEquals("王五", SessionHelper.getLoginUserName(s));
		// The first lookup stores the company id in the session under SESSION_ATTR_USERCOMPANYID,
		// which the next assertion checks.
		assertEquals("c-eaf", SessionHelper.getLoginUserCompanyId(s));
		assertEquals("c-eaf", s.getAttribute(SessionHelper.SESSION_ATTR_USERCOMPANYID));
		assertNull(SessionHelper.getLoginUserId(new MockHttpSession()));
		// This lookup goes by staff id through the staff added in init, not through a session.
		assertEquals("c-eaf", SessionHelper.getStaffCompanyID("st1"));
	}

	@Test
	public void companyLookupFailures() {
		// Each case breaks one link of the chain in turn: no staff in the session, no main
		// department, a department the client does not know, and a company code with no row.
		assertCompanyFails(new MockHttpSession(), "user is null");
		assertCompanyFails(session(new Staff("x", "x", "x", null)), "main department id is null");
		assertCompanyFails(session(new Staff("x", "x", "x", "d-unknown")), "main department is null");
		assertCompanyFails(session(new Staff("x", "x", "x", "d-none")), "can't find om_company");
	}

	private static void assertCompanyFails(HttpSession s, String message) {
		try {
			SessionHelper.getLoginUserCompanyId(s);
			fail("found a company: " + message);
		} catch (Exception expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains(message));
		}
	}

	@Test
	public void workItemsOfTheStaffsCompany() {
		WorkItemParam param = new WorkItemParam();
		param.setStaffId("st1");
		assertEquals(2, new WorkItemController().getWorkItem("audit", param).getWorkItemNum());
		param.setStaffId("nobody");
		// A staff id that does not exist gives zero work items rather than an error.
		assertEquals(0, new WorkItemController().getWorkItem("audit", param).getWorkItemNum());
	}
}
