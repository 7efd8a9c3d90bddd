/*
 * Tests CrudHandler and CrudCommonDao against the test database. For catalogs it covers insert
 * with generated numeric ids, find, update, count, paged query and delete; it also covers inserts
 * into the other shipped PO tables, routing by content type, and composite and quoted keys.
 * CrudHandler gets its own connections, and its two-argument forms pick the database from an id.
 * CrudCommonDao works on a connection the caller supplies and closes, here through
 * try-with-resources.
 */
package com.zentezo.comp.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.zentezo.comp.commons.TestDb;
import com.zentezo.comp.commons.exception.DBException;
import com.zentezo.comp.commons.po.CM_ContentPO;
import com.zentezo.comp.commons.po.CM_Content_UpdateinfoPO;
import com.zentezo.comp.commons.po.CM_Upload_NotifyPO;
import com.zentezo.comp.commons.po.Cm_CatalogPo;
import com.zentezo.comp.commons.po.Cm_Catalog_AuthPO;
import com.zentezo.comp.commons.po.Om_CompanyPO;
import com.zentezo.comp.commons.po.Om_Package_ServicePO;

public class CrudTest {

	@BeforeClass
	public static void init() throws Exception {
		TestDb.init();
	}

	private static Cm_CatalogPo catalog(String name, String contentType, int priority) {
		Cm_CatalogPo po = new Cm_CatalogPo();
		po.setName(name);
		// The company id is derived from the content type (type 3 gives crud3), so the catalogs of
		// each content type can be counted separately.
		po.setCompanyId("crud" + contentType);
		po.setContentType(contentType);
		po.setPriority(priority);
		return po;
	}

	@Test
	public void catalogCrud() throws Exception {
		CrudHandler<Cm_CatalogPo> dao = new CrudHandler<Cm_CatalogPo>(new Cm_CatalogPo());
		String id = dao.insert(catalog("c", "3", 3));
		// Insert returns the generated key as a string of digits.
		assertTrue(id, id.matches("\\d+"));
		dao.insert(catalog("a", "3", 1));
		dao.insert(catalog("b", "3", 2));

		Cm_CatalogPo found = dao.find(id);
		assertEquals("c", found.getName());
		found.setDescription("updated");
		found.setLUpdDate(new java.util.Date());
		dao.update(found);
		assertEquals("updated", dao.find(id).getDescription());
		assertEquals(3, dao.count("companyId='crud3'"));

		// The expected b then a fits sorting by priority descending (c 3, b 2, a 1) and taking two
		// rows starting from the second.
		List<Cm_CatalogPo> page = dao.query("companyId='crud3'", "priority", false, 2, 2);
		assertEquals(2, page.size());
		assertEquals("b", page.get(0).getName());
		assertEquals("a", page.get(1).getName());

		dao.delete(id);
		// find returns null for a deleted id rather than throwing.
		assertNull(dao.find(id));
	}

	@Test
	public void shippedSchemaHoldsTheLibrarysPOs() throws Exception {
		CrudHandler<CM_ContentPO> contents = new CrudHandler<CM_ContentPO>(new CM_ContentPO());
		CM_ContentPO content = new CM_ContentPO();
		content.setName("song");
		String contentId = contents.insert(content);
		assertEquals("song", contents.find(contentId).getName());
		// A catalog auth row with no field set still gets a numeric id.
		assertTrue(new CrudHandler<Cm_Catalog_AuthPO>(new Cm_Catalog_AuthPO()).insert(new Cm_Catalog_AuthPO()).matches("\\d+"));

		CrudHandler<CM_Content_UpdateinfoPO> notes = new CrudHandler<CM_Content_UpdateinfoPO>(new CM_Content_UpdateinfoPO());
		CM_Content_UpdateinfoPO note = new CM_Content_UpdateinfoPO();
		note.setContentid(contentId);
		notes.insert(note);
		// Update notes and upload notices are found by the value the test set, contentid and
		// catalogId, which shows that these POs use those fields as their key.
		assertEquals(contentId, notes.find(contentId).getContentid());
		CrudHandler<CM_Upload_NotifyPO> notices = new CrudHandler<CM_Upload_NotifyPO>(new CM_Upload_NotifyPO());
		CM_Upload_NotifyPO notice = new CM_Upload_NotifyPO();
		notice.setCatalogId("n1");
		notice.setStatus(2);
		notices.insert(notice);
		assertEquals(2, notices.find("n1").getStatus());
	}

	@Test
	public void catalogIdFormsRouteThroughTheContentType() throws Exception {
		CrudHandler<Cm_CatalogPo> dao = new CrudHandler<Cm_CatalogPo>(new Cm_CatalogPo());
		String inFirst = dao.insert(catalog("first", "1", 0));
		String inSecond = dao.insert(catalog("second", "2", 0));
		// The two-argument find uses its first id to choose the database by that id's content
		// type, then looks up the second id as the key.
		assertEquals("first", dao.find(inFirst, inFirst).getName());
		// The content type is read back from the id alone.
		assertEquals("2", ContentTypeHandler.getContentType(inSecond));
		// content type 2 lives in the second database, which holds no catalogs
		assertNull(dao.find(inSecond, inSecond));
		assertEquals(0, dao.count(inSecond, "1=1"));
		// There are at least two catalogs: the first one inserted here plus any that other tests
		// put in the same database.
		assertTrue(dao.count(inFirst, "1=1") >= 2);
	}

	@Test
	public void compositeAndQuotedKeys() throws Exception {
		try (Connection conn = DBHandler.getConnection()) {
			CrudCommonDao<Om_Package_ServicePO> dao = new CrudCommonDao<Om_Package_ServicePO>(new Om_Package_ServicePO());
			Om_Package_ServicePO po = new Om_Package_ServicePO();
			po.setPackageId("p1");
			po.setSubProductId("s1");
			po.setDivisionRate(40);
			// With this composite key, insert returns null rather than an id.
			assertNull(dao.insert(conn, po));
			assertEquals(40, dao.find(conn, "p1", "s1").getDivisionRate());
			assertNull(dao.find(conn, "p1", "s2"));
			try {
				// Passing fewer key values than the key has throws DBException.
				dao.find(conn, "p1");
				fail("one key was taken for two");
			} catch (DBException expected) {
			}

			CrudCommonDao<Om_CompanyPO> companies = new CrudCommonDao<Om_CompanyPO>(new Om_CompanyPO());
			Om_CompanyPO company = new Om_CompanyPO();
			// The apostrophe checks that key values are quoted or bound, so the SQL stays valid.
			company.setCompanyID("O'Neil");
			companies.insert(conn, company);
			assertEquals("O'Neil", companies.find(conn, "O'Neil").getCompanyID());
			companies.delete(conn, "O'Neil");
			assertNull(companies.find(conn, "O'Neil"));
		}
	}
}
