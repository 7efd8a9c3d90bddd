/*
 * Tests MyHttpClient's GET and POST calls and its command-line main against a JDK HttpServer on a
 * free local port. The /echo handler replies with the request method, a colon and the request
 * body, so each response shows exactly what the client sent.
 */
package com.zentezo.comp.commons.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class MyHttpClientTest {

	private static HttpServer server;
	private static String url;

	/** Answers with the method and the request body. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			byte[] answer = (exchange.getRequestMethod() + ":" + new String(body, "UTF-8")).getBytes("UTF-8");
			// The exact response length is declared, so the client reads a body of that fixed
			// size.
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void getAndPost() throws Exception {
		MyHttpClient client = new MyHttpClient();
		// A GET carries no body, so the reply is only the method and the colon.
		assertEquals("GET:", new String(client.sendHttpGetReq(url, 2000), "UTF-8"));
		assertEquals("POST:ping", new String(client.sendHttpPostReq(url, 0, "ping".getBytes("UTF-8")), "UTF-8"));
	}

	@Test
	public void commandLinePostsAFile() throws Exception {
		File in = File.createTempFile("req", ".xml");
		File out = File.createTempFile("resp", ".txt");
		Files.write(in.toPath(), "<a/>".getBytes("UTF-8"));
		// main takes key=value arguments: the URL, the mode, an input file whose contents are
		// posted, and an output file that receives the response.
		MyHttpClient.main(new String[] { "url=" + url, "mode=POST", "in=" + in, "out=" + out });
		assertEquals("POST:<a/>", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
	}
}
