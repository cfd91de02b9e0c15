/*
 * Stand-in for the app's backend, the host behind R.string.app_host, which can't be had.
 * A small HTTPS server on localhost that the tests and the start runner start in-process:
 * BackendServer.start(port) ... BackendServer.stop(). Each start begins from the seed data
 * (stubs/server/seed.json). Its key pair is the one the build makes under target/ and the test
 * JVM trusts (-Djavax.net.ssl.trustStore and -Djavax.net.ssl.trustStorePassword).
 * POST /api/<name>: the app's requests (routes in DeviceRoutes, ModelRoutes, AppRoutes,
 * TestRoutes, PkRoutes, UpdateRoutes); GET /img/<name>.png: pictures; GET /files/<name>: downloads.
 * It also starts DownloadHost, the stand-in for http://download.example/.
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
	private static HttpsServer server;
	private static Store store;

	private BackendServer() {
	}

	public static synchronized void start(int port) throws Exception {
		if (server != null) {
			return;
		}
		store = Store.load(new File("stubs/server/seed.json"));
		Map<String, Route> routes = new HashMap<String, Route>();
		DeviceRoutes.register(routes, store);
		ModelRoutes.register(routes, store);
		AppRoutes.register(routes, store);
		TestRoutes.register(routes, store);
		PkRoutes.register(routes, store);
		UpdateRoutes.register(routes, store);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.createContext("/api/", new ApiHandler(routes, store));
		https.createContext("/img/", new ImageHandler());
		https.createContext("/files/", UpdateRoutes.files(store));
		https.createContext("/wall", new WallRoute(new File("stubs/server/wall")));
		https.start();
		server = https;
		DownloadHost.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		DownloadHost.stop();
	}

	/** The feedback entries stored since the start. */
	public static List<JSONObject> feedback() {
		return store.feedback;
	}

	private static SSLContext tls() throws Exception {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"));
		try {
			keys.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		// the first provider's TLS: under Robolectric that is Conscrypt, with which the JDK's own can't start
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}
}
