/*
 * Runs named SQL statements, connection tracing, URL host swapping and the statement checker
 * against a test database that is filled once for the whole class. The server rows pair a public
 * URL prefix with an internal one. Two of them share an internal host so that an ambiguous lookup
 * can be provoked, and every test reads the same rows.
 */
package com.zentezo.comp.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.zentezo.comp.commons.TestDb;
import com.zentezo.comp.commons.operatelog.OperateLogVO;
import com.zentezo.comp.commons.po.Cm_CatalogPo;

public class SqlMapJobsTest {

	@BeforeClass
	public static void init() throws Exception {
		// TestDb.init has to come before the inserts, which need its tables.
		TestDb.init();
		TestDb.execute("insert into Om_Company values ('c-sql', 'SQLCO', 'CP')",
				"insert into CM_Resource_Server values ('u1', null, null, null, null, 'http://www.example.com:80/rs/', 'http://inner.example:8080/rs/')",
				"insert into CM_Resource_Server values ('u2', null, null, null, null, 'http://www.example.com:81/a/', 'http://twice.example:21/a/')",
				"insert into CM_Resource_Server values ('u3', null, null, null, null, 'http://www.example.com:82/b/', 'http://twice.example:21/b/')");
	}

	private static int logCount() throws Exception {
		// The count statement returns an Integer; an empty VO applies no filter.
		return ((Integer) CommDAO.queryForObject("queryOperateLog_totalSize", new OperateLogVO())).intValue();
	}

	@Test
	public void namedStatements() throws Exception {
		assertEquals("CP", CommDAO.queryForObject("queryCompanyTypeByCode", "SQLCO"));
		List types = CommDAO.queryForList("queryOperateType", null);
		// Rows come back as maps keyed by the column labels the database reports, here in upper
		// case.
		assertEquals("1", ((Map) types.get(0)).get("TYPEID"));

		int before = logCount();
		OperateLogVO vo = new OperateLogVO();
		vo.setOprId("commdao");
		assertEquals(1, CommDAO.executeUpdate("insertOperateLog", vo));
		assertEquals(before + 1, logCount());
		// Fills a 2000-element char array of NULs and turns each one into 'x', giving a comment
		// too long for the column, so the insert must fail.
		vo.setOprCom(new String(new char[2000]).replace('\0', 'x'));
		try {
			CommDAO.executeUpdate("insertOperateLog", vo);
			fail("a too long comment was stored");
		} catch (Exception expected) {
		}
		// The count is unchanged, which shows that the failed insert left no row behind.
		assertEquals(before + 1, logCount());

		CrudHandler<Cm_CatalogPo> catalogs = new CrudHandler<Cm_CatalogPo>(new Cm_CatalogPo());
		Cm_CatalogPo catalog = new Cm_CatalogPo();
		catalog.setContentType("1");
		// The new catalog ID is passed as the first argument of the overloads below, which must
		// answer just as the plain forms do.
		String catalogId = catalogs.insert(catalog);
		assertEquals("CP", CommDAO.queryForObject(catalogId, "queryCompanyTypeByCode", "SQLCO"));
		// Operation type "1" is expected to have exactly two actions in the test data.
		assertEquals(2, CommDAO.queryForList(catalogId, "queryOperateAct", vo("1")).size());
		assertEquals(1, CommDAO.executeUpdate(catalogId, "insertOperateLog", vo("1")));
	}

	private static OperateLogVO vo(String type) {
		OperateLogVO vo = new OperateLogVO();
		vo.setOprType(type);
		return vo;
	}

	@Test
	public void tracedConnectionsShowInTheDump() throws Exception {
		DBHandler.initDB("src/main/resources/SqlMapConfig.xml");
		// Tracing is on only while the two connections are taken, so both allocations are
		// recorded.
		DBHandler.setTraceConnAlloc(true);
		Connection conn = DBHandler.getConnection();
		// This connection is closed at once, leaving conn as the one traced connection still open.
		DBHandler.getConnection().close();
		DBHandler.setTraceConnAlloc(false);
		// The dump lists each traced open connection as "Conn = " followed by its string form, and
		// drops it once it is closed.
		assertTrue(DBHandler.dump().contains("Conn = " + conn));
		conn.close();
		assertFalse(DBHandler.dump().contains("Conn = " + conn));
	}

	@Test
	public void urlsSwapHostAndPort() throws Exception {
		UrlUtil util = new UrlUtil();
		try (Connection conn = DBHandler.getConnection()) {
			assertEquals("http://www.example.com:80/rs/x/a.mid", util.getWwwUrl("http://inner.example:8080/rs/x/a.mid", conn));
			assertEquals("http://inner.example:8080/rs/a.mid", util.getInternalUrl("http://www.example.com:80/rs/a.mid", conn));
			try {
				// No server row has this host, so the message says there is none ("没有").
				util.getWwwUrl("http://nowhere.example:1/a.mid", conn);
				fail("an unknown host was swapped");
			} catch (Exception expected) {
				assertTrue(expected.getMessage().contains("没有"));
			}
			try {
				// Rows u2 and u3 both use twice.example:21, so the match is reported as not unique
				// ("不唯一").
				util.getWwwUrl("http://twice.example:21/a.mid", conn);
				fail("a host of two servers was swapped");
			} catch (Exception expected) {
				assertTrue(expected.getMessage().contains("不唯一"));
			}
		}
	}

	@Test
	public void checkerFindsTheStatements() {
		// main runs with no arguments before the instance is read through getInstance.
		IbatisXmlChecker.main(new String[0]);
		IbatisXmlChecker checker = IbatisXmlChecker.getInstance();
		assertTrue(checker.getSqlStatement("insertOperateLog").contains("insert into Operation_Log"));
		// An unknown statement name gives the text "no sql." instead of an exception.
		assertEquals("no sql.", checker.getSqlStatement("noSuchStatement"));
	}
}
