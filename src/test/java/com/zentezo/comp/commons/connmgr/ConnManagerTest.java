/*
 * Exercises the connection manager against the two H2 databases from TestDb. It covers routing by
 * content type, picking up routing rows added later, the command-line entry point, start-up
 * failures, refresh threads whose passes fail, and shutdown. The tests rely on TestDb.init having
 * started one manager per run, with content type 1 routed to db1 and 2 to db2, and refresh passes
 * every second.
 */
package com.zentezo.comp.commons.connmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.zentezo.comp.commons.TestDb;
import com.zentezo.comp.commons.connmgr.biz.ConfigHandler;
import com.zentezo.comp.commons.connmgr.rs.ResourceContainer;

public class ConnManagerTest {

	@BeforeClass
	public static void init() throws Exception {
		TestDb.init();
	}

	/**
	 * Opens a routed connection only to read its JDBC URL, then closes it at once. Tests compare
	 * databases by that URL.
	 */
	private static String urlOf(String contentType) throws Exception {
		try (Connection conn = ConnUtils.getConnection(contentType)) {
			return conn.getMetaData().getURL();
		}
	}

	@Test
	public void routesByContentTypeAndPicksUpNewMappings() throws Exception {
		try (Connection master = ConnUtils.getMasterConnection()) {
			// The expected URLs drop the settings after the semicolon in TestDb's URLs, because
			// the comparison uses the URL the connection metadata reports.
			assertEquals("jdbc:h2:mem:comp", master.getMetaData().getURL());
		}
		assertEquals("jdbc:h2:mem:comp", urlOf("1"));
		assertEquals("jdbc:h2:mem:comp2", urlOf("2"));

		// The row is added after start-up, so eventually retries for up to ten seconds until a
		// refresh pass has loaded it.
		TestDb.execute("insert into CM_Content_Type values ('late', 'db2', null)");
		assertEquals("jdbc:h2:mem:comp2", TestDb.eventually(() -> urlOf("late")));
	}

	@Test
	public void mainPrintsAConnection() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is replaced to capture what main prints, and the finally block restores it
		// even if main throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ConnUtils.main(new String[] { TestDb.confDir.getPath() });
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("Connection is: "));
	}

	@Test
	public void missingFileOrMasterUrlFails() throws Exception {
		File dir = Files.createTempDirectory("noconf").toFile();
		try {
			// With an empty folder, init must fail with FileNotFoundException.
			new DataAccessManager().init(dir.getPath());
			fail("started without ConnManager.properties");
		} catch (FileNotFoundException expected) {
		}
		// This file names the master type and driver but has no master.db.uri. init must then fail
		// with a message that shows the missing value as null.
		Files.write(new File(dir, "ConnManager.properties").toPath(), "master.db.type=h2\nh2=org.h2.Driver\n".getBytes());
		try {
			new DataAccessManager().init(dir.getPath());
			fail("started without a master URL");
		} catch (Exception expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("master.db.uri=null"));
		}
	}

	@Test
	public void failingRefreshPassesCloseTheirConnection() throws Exception {
		List<Connection> handed = new CopyOnWriteArrayList<Connection>();
		// Both methods record the connection they were given and then throw. This lets the test
		// check that each thread closed that connection despite the failure.
		ConfigHandler failing = new ConfigHandler() {
			public void reloadTypeSource(Connection conn) throws Exception {
				handed.add(conn);
				throw new Exception("reload failed");
			}

			public List getRSConfigs(Connection conn) throws Exception {
				handed.add(conn);
				throw new Exception("reload failed");
			}
		};
		ConfigRefreshThread types = new ConfigRefreshThread(failing, 60000);
		RSConfigRefreshThread resources = new RSConfigRefreshThread(failing, new ResourceContainer(), 60000);
		types.start();
		resources.start();
		try {
			// Passes once both threads have made a pass and every connection they were given is
			// closed. On timeout, eventually returns null, which fails the assertEquals.
			assertEquals(Boolean.TRUE, TestDb.eventually(() -> {
				if (handed.size() < 2)
					return null;
				for (Connection conn : handed)
					if (!conn.isClosed())
						return null;
				return Boolean.TRUE;
			}));
		} finally {
			// Called in finally so both threads stop even when the assertion fails.
			types.destroy();
			resources.destroy();
		}
	}

	@Test
	public void destroyClosesThePools() throws Exception {
		// A separate manager from the shared one, so destroying it leaves the other tests' manager
		// running.
		DataAccessManager dam = new DataAccessManager();
		dam.init(TestDb.confDir.getPath());
		// A db2 connection is taken and returned first, so that pool has been used before destroy
		// runs.
		dam.getDBConnectionByContentType("2").close();
		dam.destroy();
		try {
			// After destroy, both the master pool and the db2 pool must refuse to hand out
			// connections.
			dam.getMasterDBConnection();
			fail("the master pool is still open");
		} catch (Exception expected) {
		}
		try {
			dam.getDBConnectionByContentType("2");
			fail("the pool of db2 is still open");
		} catch (Exception expected) {
		}
	}
}
