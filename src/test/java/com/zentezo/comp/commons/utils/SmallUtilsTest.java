/*
 * Exercises several small helpers, each on its own: transaction ID generation, the process-wide
 * code registry, configuration lookup, bean-to-map conversion with key prefixes, and a tree of
 * unique elements. No test depends on another, but the code registry is static, so the keys used
 * by one test stay registered for the rest of the run.
 */
package com.zentezo.comp.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.zentezo.comp.commons.as.TranIDGen;
import com.zentezo.comp.commons.code.Code;
import com.zentezo.comp.commons.code.CodeEnum;
import com.zentezo.comp.commons.code.CodeService;
import com.zentezo.comp.commons.conf.ConfigMgr;
import com.zentezo.comp.commons.po.Cm_CatalogPo;

public class SmallUtilsTest {

	@Test
	public void transactionIdsAreTwentyDigitsAndDiffer() {
		String first = TranIDGen.getInstance().getNewTransactionID();
		String second = TranIDGen.getInstance().getNewTransactionID();
		// The ID is passed as the failure message so that a bad value shows up in the report; the
		// pattern needs exactly twenty digits and nothing else.
		assertTrue(first, first.matches("\\d{20}"));
		assertNotEquals(first, second);
	}

	@Test
	public void codeServiceKeepsTheFirstRegistration() {
		CodeEnum first = new States("a");
		CodeService.init("test-states", first);
		// A second init under the same key is ignored rather than replacing the first, which the
		// next two assertions prove.
		CodeService.init("test-states", new States("b"));
		assertSame(first, CodeService.getCodeEnum("test-states"));
		// getState answers with the name given to the constructor, so "a" shows that the first
		// instance is the one being asked.
		assertEquals("a", CodeService.getCodeEnum("test-states").getState("1").getName());
		assertNull(CodeService.getCodeEnum("never-registered"));
	}

	/**
	 * A minimal CodeEnum: getState echoes its own name in every Code it makes, and enumAllState
	 * always gives an empty list.
	 */
	private static class States implements CodeEnum {
		private final String name;

		States(String name) {
			this.name = name;
		}

		public List<Code> enumAllState(String type, String... state) {
			return new ArrayList<Code>();
		}

		public Code getState(String state) {
			return new Code(state, name);
		}
	}

	@Test
	public void configMgrAnswersFromTheShippedFile() {
		// The expected value comes from the configuration resource on the test classpath, so
		// editing that entry breaks this assertion; an unknown item gives null rather than an
		// exception.
		assertEquals("104", ConfigMgr.getItemValue("SYSTEM", "OMS_DeviceType"));
		assertNull(ConfigMgr.getItemValue("SYSTEM", "NoSuchItem"));
	}

	@Test
	public void beanToMapAndKeyPrefixes() throws Exception {
		Cm_CatalogPo po = new Cm_CatalogPo();
		po.setName("music");
		po.setPriority(3);
		Map map = new HashMap();
		// Each readable property is keyed by its name, keeping its type (priority stays the
		// Integer 3). Unset properties such as lUpdDate are still given a key, and getClass is
		// left out.
		MapBeanConvertor.beanToMap(null, po, map);
		assertEquals("music", map.get("name"));
		assertEquals(3, map.get("priority"));
		assertTrue(map.containsKey("lUpdDate"));
		assertTrue(!map.containsKey("class"));
		Map fromMap = new HashMap();
		// A Map given as the source is copied entry by entry, so the copy must equal the original.
		MapBeanConvertor.beanToMap(null, map, fromMap);
		assertEquals(map, fromMap);

		// The prefix is joined to each key with a dot, and delKeyPrefix strips it again to give
		// back the original map.
		Map prefixed = MapBeanConvertor.addKeyPrefix("po", map);
		assertEquals("music", prefixed.get("po.name"));
		assertEquals(map, MapBeanConvertor.delKeyPrefix("po", prefixed));
	}

	@Test
	public void treeIteratesInPreOrderAndRefusesRepeats() {
		Tree<String> tree = new Tree<String>("root");
		Entry<String> a = tree.getRootEntry().addChild("a");
		a.addChild("a1");
		tree.getRootEntry().addChild("b");
		StringBuilder order = new StringBuilder();
		for (Iterator<String> it = tree.iterator(); it.hasNext();)
			order.append(it.next()).append(' ');
		// Pre-order: each parent comes before its children, and children come in the order they
		// were added.
		assertEquals("root a a1 b ", order.toString());
		// The depth counts levels below the root: root, a, a1 gives 2.
		assertEquals(2, tree.getDepth());
		try {
			// "b" already sits under the root, so repeats are refused across the whole tree, not
			// only among siblings.
			a.addChild("b");
			fail("a repeated element was added");
		} catch (IllegalArgumentException expected) {
		}
	}
}
