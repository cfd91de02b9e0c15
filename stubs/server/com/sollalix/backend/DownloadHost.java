/*
 * Stand-in for the app maker's download host, http://download.example/, from which the
 * recommended-apps screen (RecommandAppActivity) fetches its two apps. A plain HTTP server on
 * localhost at the port of the JVM's HTTP proxy setting (-Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=<port>), so the app's fixed URLs reach it as proxy requests.
 * GET /other/<name>: the file stubs/server/download/other/<name>.
 */
package com.sollalix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class DownloadHost {
	static final String HOST = "download.example";
	private static HttpServer server;

	private DownloadHost() {
	}

	public static synchronized void start() throws IOException {
		if (server != null || System.getProperty("http.proxyPort") == null) {
			return;
		}
		final File dir = new File("stubs/server/download/other");
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("http.proxyPort")), 0);
		http.createContext("/other/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
				if (!HOST.equals(exchange.getRequestURI().getHost()) || !file.isFile()) {
					ApiHandler.send(exchange, 404, "text/plain", new byte[0]);
					return;
				}
				ApiHandler.send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
			}
		});
		http.start();
		server = http;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}
}
