/*
 * Tests that DynClassFactory keeps class loaders over jar lists under a key: creating one, loading
 * a class through the key, reloading and deleting. The jar is built while the test runs, so
 * dyn.Hello is on no other class path and can only come from the factory's loader.
 */
package com.zentezo.comp.commons.dyncl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Test;

public class DynClassFactoryTest {

	/** Compiles dyn.Hello, found on no other class path, into a new jar. */
	private static String buildJar() throws Exception {
		File dir = Files.createTempDirectory("dyncl").toFile();
		File src = new File(dir, "Hello.java");
		Files.write(src.toPath(), "package dyn; public class Hello { public String toString() { return \"hello\"; } }".getBytes());
		// This needs a JDK: getSystemJavaCompiler returns null on a runtime without a compiler,
		// and run returns 0 only when compilation succeeds.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), src.getPath()));
		File jar = new File(dir, "hello.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// The entry name must follow the package path so that the loader can find dyn.Hello.
			out.putNextEntry(new JarEntry("dyn/Hello.class"));
			out.write(Files.readAllBytes(new File(dir, "dyn/Hello.class").toPath()));
		}
		return jar.getPath();
	}

	@Test
	public void loadsFromTheJarAndManagesKeys() throws Exception {
		String[] jars = { buildJar() };
		DynClassFactory.createClassLoader("hello", jars);
		Class<?> hello = DynClassFactory.loadClass("hello", "dyn.Hello");
		assertEquals("hello", hello.getDeclaredConstructor().newInstance().toString());
		try {
			// A key can be created only once; reloadClassLoader is how an existing key is
			// replaced.
			DynClassFactory.createClassLoader("hello", jars);
			fail("the same key was created twice");
		} catch (Exception expected) {
		}

		DynClassFactory.reloadClassLoader("hello", jars);
		// The reloaded loader defines the class again, so the Class object differs even though the
		// jar is the same.
		assertNotSame(hello, DynClassFactory.loadClass("hello", "dyn.Hello"));

		DynClassFactory.delClassLoader("hello");
		// After deletion the key is unknown: getClassLoader returns null and loadClass throws.
		assertNull(DynClassFactory.getClassLoader("hello"));
		try {
			DynClassFactory.loadClass("hello", "dyn.Hello");
			fail("loaded through an unknown key");
		} catch (Exception expected) {
		}
	}
}
