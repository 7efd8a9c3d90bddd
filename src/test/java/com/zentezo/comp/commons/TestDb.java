package com.zentezo.comp.commons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.Callable;

import com.zentezo.comp.commons.connmgr.ConnUtils;
import com.zentezo.comp.commons.utils.DBHandler;

/**
 * Loads schema.sql into the H2 database that stands in for Oracle (the one SqlMapConfig.xml and
 * conf/ConnManager.properties name) and into a second one, routes content type 1 to the first
 * and 2 to the second, and starts the connection manager from a copy of conf/ConnManager.properties
 * whose refresh threads pass every second. Once per test run.
 */
public final class TestDb {

	public static final String OTHER_URL = "jdbc:h2:mem:comp2;MODE=Oracle;DB_CLOSE_DELAY=-1";

	/** The folder of the connection manager's properties. */
	public static File confDir;

	private TestDb() {
	}

	public static synchronized void init() throws Exception {
		if (confDir != null)
			return;
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream("conf/ConnManager.properties")) {
			props.load(in);
		}
		try (Connection other = DriverManager.getConnection(OTHER_URL)) {
			other.createStatement().execute("RUNSCRIPT FROM 'classpath:schema.sql'");
		}
		execute("RUNSCRIPT FROM 'classpath:schema.sql'",
				"insert into CM_DB_Server values ('db1', 'org.h2.Driver', '" + props.getProperty("master.db.uri") + "')",
				"insert into CM_DB_Server values ('db2', 'org.h2.Driver', '" + OTHER_URL + "')",
				"insert into CM_Content_Type values ('1', 'db1', null)",
				"insert into CM_Content_Type values ('2', 'db2', null)");
		props.setProperty("interval.check.contentType2Source", "1");
		props.setProperty("interval.check.resourceconfig", "1");
		File dir = Files.createTempDirectory("connmgr").toFile();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "ConnManager.properties"))) {
			props.store(out, null);
		}
		ConnUtils.initDataAccessManager(dir.getPath());
		confDir = dir;
	}

	/**
	 * Calls the job until it answers without failing and not null, for up to ten seconds: rows
	 * added to the routing tables reach the connection manager on its refresh threads' next pass.
	 */
	public static <T> T eventually(Callable<T> job) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			try {
				T answer = job.call();
				if (answer != null)
					return answer;
			} catch (Exception notYet) {
				if (System.currentTimeMillis() > deadline)
					throw notYet;
			}
			if (System.currentTimeMillis() > deadline)
				return null;
			Thread.sleep(200);
		}
	}

	/** Runs each statement on the default database. */
	public static void execute(String... sqls) throws Exception {
		try (Connection conn = DBHandler.getConnection(); Statement stmt = conn.createStatement()) {
			for (String sql : sqls)
				stmt.execute(sql);
		}
	}
}
