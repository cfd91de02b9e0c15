/*
 * Stand-in for the app wall's ad server (com.normeria), on the backend stand-in at /wall: the wall's
 * signed JSON POST and the files its seed data holds (stubs/server/wall/apps.json, stubs/server/wall/files/).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** POST /wall: ops App.list (pages of the seed apps), User.signIn, App.download. GET /wall/files/<name>, with Range. */
final class WallRoute implements HttpHandler {
	static final int PAGE_SIZE = 10;
	private final File dir;

	WallRoute(File seedDir) {
		dir = seedDir;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/wall/files/")) {
			sendFile(exchange, new File(dir, "files/" + new File(path).getName()));
			return;
		}
		JSONObject reply = new JSONObject();
		try {
			JSONObject body = JSON.parseObject(new String(ApiHandler.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			// the wall signs with WallConfig.charset
			Signature.check(body, "UTF-8");
			reply.put("code", 0);
			answer(body, "https://" + exchange.getRequestHeaders().getFirst("Host") + "/wall/files/", reply);
		} catch (ApiError e) {
			reply.put("code", e.code);
			reply.put("msg", e.getMessage());
		}
		ApiHandler.send(exchange, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	private void answer(JSONObject body, String base, JSONObject reply) throws ApiError, IOException {
		String op = body.getString("op");
		if ("App.list".equals(op)) {
			JSONArray all = JSON.parseArray(new String(Files.readAllBytes(new File(dir, "apps.json").toPath()), StandardCharsets.UTF_8));
			int page = Math.max(1, body.getIntValue("page"));
			JSONArray apps = new JSONArray();
			for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
				JSONObject app = all.getJSONObject(i);
				app.put("size", new File(dir, "files/" + app.getString("url")).length());
				for (String key : new String[] { "iconUrl", "imageUrl", "url" }) {
					app.put(key, base + app.getString(key));
				}
				apps.add(app);
			}
			reply.put("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			reply.put("apps", apps);
		} else if ("User.signIn".equals(op) && "2".equals(body.getString("type"))) {
			reply.put("signInTime", System.currentTimeMillis());
		} else if (!"User.signIn".equals(op) && !"App.download".equals(op)) {
			throw new ApiError(2, "unknown op");
		}
	}

	/** The app asks "bytes=<have>-<total>" on resume; the end is taken as the file's last byte. */
	private static void sendFile(HttpExchange exchange, File file) throws IOException {
		if (!file.isFile()) {
			ApiHandler.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		byte[] bytes = Files.readAllBytes(file.toPath());
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range);
		int from = m.lookingAt() ? Integer.parseInt(m.group(1)) : 0;
		if (from >= bytes.length && from > 0) {
			ApiHandler.send(exchange, 416, "text/plain", new byte[0]);
			return;
		}
		if (from > 0) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
		}
		ApiHandler.send(exchange, from > 0 ? 206 : 200, "application/octet-stream", Arrays.copyOfRange(bytes, from, bytes.length));
	}
}
