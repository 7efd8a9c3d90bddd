package com.zentezo.comp.commons.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.enterprisedt.net.ftp.FTPClient;
import com.zentezo.comp.commons.TestDb;
import com.zentezo.comp.commons.connmgr.ConnUtils;
import com.zentezo.comp.commons.po.Cm_CatalogPo;

public class FtpHandlerTest {

	private static FtpServer server;
	private static File home;
	private static String catalogId;

	/** A real FTP server on 127.0.0.1 with the user res, and the rows that route content types to it. */
	@BeforeClass
	public static void startFtp() throws Exception {
		TestDb.init();
		home = Files.createTempDirectory("ftphome").toFile();
		BaseUser user = new BaseUser();
		user.setName("res");
		user.setPassword("secret");
		user.setHomeDirectory(home.getPath());
		// WritePermission lets the user create, upload and delete; without it the upload and
		// directory tests could not pass.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		users.save(user);
		FtpServerFactory factory = new FtpServerFactory();
		factory.setUserManager(users);
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the listener pick a free port; that port is read back after start and
		// written into the resource-server rows.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		server = factory.createServer();
		server.start();
		int port = factory.getListener("default").getPort();

		TestDb.execute("insert into CM_Resource_Server values ('ftp1', '127.0.0.1', '" + port + "', 'res', 'secret', null, null)",
				"insert into CM_Resource_Server values ('ftpbad', '127.0.0.1', '" + port + "', 'res', 'wrong', null, null)",
				"insert into CM_Content_Type values ('ftp', 'db1', 'ftp1')",
				"insert into CM_Content_Type values ('ftp-bad', 'db1', 'ftpbad')",
				"insert into CM_Content_Type values ('ftp-none', 'db1', 'nohost')");
		Cm_CatalogPo catalog = new Cm_CatalogPo();
		catalog.setContentType("ftp");
		catalogId = new CrudHandler<Cm_CatalogPo>(new Cm_CatalogPo()).insert(catalog);
		// The first connection goes through TestDb.eventually and is closed at once, so the tests
		// begin only after a login has succeeded.
		FtpHandler.close(TestDb.eventually(() -> ConnUtils.getFTPClient("ftp")));
	}

	@AfterClass
	public static void stopFtp() {
		server.stop();
	}

	@Test
	public void clientByContentType() throws Exception {
		FTPClient ftp = ConnUtils.getFTPClient("ftp");
		assertTrue(ftp.connected());
		// The session starts at the root of the user's home directory.
		assertEquals("/", ftp.pwd());
		FtpHandler.close(ftp);
		// A content type whose server has no row gives null, whereas a wrong password throws.
		assertNull(ConnUtils.getFTPClient("ftp-none"));
		try {
			ConnUtils.getFTPClient("ftp-bad");
			fail("logged in with a wrong password");
		} catch (Exception expected) {
		}
	}

	@Test
	public void uploadReadAndDelete() throws Exception {
		File local = File.createTempFile("upload", ".bin");
		byte[] data = "资源内容 bytes".getBytes("UTF-8");
		Files.write(local.toPath(), data);
		FtpHandler.upload(catalogId, local.getPath(), "/up.bin");
		FTPClient ftp = FtpHandler.getFtpClient(catalogId);
		try {
			assertArrayEquals(data, FtpHandler.getFTPFileByteData(ftp, "/up.bin"));
		} finally {
			FtpHandler.close(ftp);
		}
		FtpHandler.delete(catalogId, "/up.bin");
		// The deletion is checked on the server's disk rather than through FTP.
		assertFalse(new File(home, "up.bin").exists());
	}

	@Test
	public void makeListAndDeleteATree() throws Exception {
		File local = File.createTempFile("leaf", ".txt");
		FTPClient ftp = FtpHandler.getFtpClient(catalogId);
		try {
			FtpHandler.mkDir(ftp, "/tree/b/c");
			assertTrue(new File(home, "tree/b/c").isDirectory());
			// A relative path is created under the current directory, which here is the home root.
			FtpHandler.mkDir(ftp, "v");
			assertTrue(new File(home, "v").isDirectory());
			ftp.put(local.getPath(), "/tree/one.txt");
			ftp.put(local.getPath(), "/tree/b/two.txt");
			ftp.chdir("/tree");
			List subDirs = new ArrayList();
			List files = new ArrayList();
			// getDirElement walks /tree recursively and fills in full paths for subdirectories and
			// files; both lists are sorted because the listing order is not fixed.
			FtpHandler.getDirElement(ftp, "/tree", subDirs, files);
			Collections.sort(subDirs);
			Collections.sort(files);
			assertEquals("[/tree/b, /tree/b/c]", subDirs.toString());
			assertEquals("[/tree/b/two.txt, /tree/one.txt]", files.toString());
		} finally {
			FtpHandler.close(ftp);
		}
		// deleteDir removes a tree that is not empty, including its files and subdirectories.
		FtpHandler.deleteDir(catalogId, "/tree");
		assertFalse(new File(home, "tree").exists());
	}
}
