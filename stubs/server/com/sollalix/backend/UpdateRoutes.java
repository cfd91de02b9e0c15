/*
 * Stand-in for the app's backend (stubs/server): the update check against the latest release in
 * the seed (check_update), the download of that release's file (GET /files/<apkName>, with
 * Range for resumed downloads), and the share link of a test (shareInfo).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

final class UpdateRoutes {
	private UpdateRoutes() {
	}

	static void register(Map<String, Route> routes, final Store store) {
		routes.put("check_update", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) {
				JSONObject release = store.release;
				JSONObject info = new JSONObject();
				int versionCode = body.getIntValue("versionCode");
				if (release == null || !new File(release.getString("file")).isFile()
						|| versionCode >= release.getIntValue("versionCode")) {
					info.put("updateStatus", 0);
					return Reply.result(info);
				}
				// 2: forced, below the oldest version still served; 1: offered
				info.put("updateStatus", versionCode < release.getIntValue("minVersionCode") ? 2 : 1);
				info.put("info", release.getString("info"));
				info.put("apkName", release.getString("apkName"));
				info.put("url", base + "files/" + release.getString("apkName"));
				return Reply.result(info);
			}
		});
		routes.put("shareInfo", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				int shareId = body.getIntValue("shareId");
				if (shareId < 1 || shareId > store.tests.size()
						|| store.tests.get(shareId - 1).getIntValue("testType") != body.getIntValue("type")) {
					throw new ApiError(4, "nothing to share");
				}
				// GetShareInfoHelper takes only http:// links
				JSONObject data = new JSONObject();
				data.put("htmlUrl", base.replaceFirst("^https://", "http://") + "share/" + shareId);
				return data;
			}
		});
	}

	static HttpHandler files(final Store store) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring("/files/".length());
				JSONObject release = store.release;
				File file = release == null ? null : new File(release.getString("file"));
				if (file == null || !name.equals(release.getString("apkName")) || !file.isFile()) {
					ApiHandler.send(exchange, 404, "text/plain", new byte[0]);
					return;
				}
				byte[] bytes = Files.readAllBytes(file.toPath());
				String range = exchange.getRequestHeaders().getFirst("Range");
				int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
				if (from >= bytes.length && from > 0) {
					ApiHandler.send(exchange, 416, "text/plain", new byte[0]);
					return;
				}
				if (from > 0) {
					exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
				}
				ApiHandler.send(exchange, from > 0 ? 206 : 200, "application/vnd.android.package-archive",
						Arrays.copyOfRange(bytes, from, bytes.length));
			}
		};
	}
}
