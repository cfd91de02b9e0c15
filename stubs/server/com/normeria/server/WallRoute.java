/*
 * Stand-in for the app wall's ad server (com.normeria): one signed JSON POST endpoint and the files
 * the seed data holds. Seed data: stubs/server/wall/apps.json and stubs/server/wall/files/.
 */
package com.normeria.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Serves "/wall" (POST, ops App.list, User.signIn, App.download) and "/wall/files/<name>" (GET, Range). */
public class WallRoute implements HttpHandler {
	static final int PAGE_SIZE = 10;
	// the client signs with WallConfig.charset
	static final String SECRET = "UTF-8";
	final File dir;

	public WallRoute(File seedDir) {
		dir = seedDir;
	}

	public void handle(HttpExchange ex) throws java.io.IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (path.startsWith("/wall/files/")) {
				sendFile(ex, new File(dir, "files/" + new File(path).getName()));
			} else {
				send(ex, 200, "application/json", answer(ex, JSON.parseObject(read(ex.getRequestBody()))).toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	JSONObject answer(HttpExchange ex, JSONObject req) throws Exception {
		JSONObject rsp = new JSONObject();
		if (!sig(req).equalsIgnoreCase(req.getString("sig"))) {
			rsp.put("code", 1);
			return rsp;
		}
		String op = req.getString("op");
		rsp.put("code", 0);
		if ("App.list".equals(op)) {
			JSONArray all = JSON.parseArray(new String(Files.readAllBytes(new File(dir, "apps.json").toPath()), StandardCharsets.UTF_8));
			String base = (ex instanceof HttpsExchange ? "https://" : "http://") + ex.getRequestHeaders().getFirst("Host") + "/wall/files/";
			int page = Math.max(1, req.getIntValue("page"));
			JSONArray apps = new JSONArray();
			for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
				JSONObject app = all.getJSONObject(i);
				app.put("size", new File(dir, "files/" + app.getString("url")).length());
				for (String key : new String[] { "iconUrl", "imageUrl", "url" }) {
					app.put(key, base + app.getString(key));
				}
				apps.add(app);
			}
			rsp.put("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			rsp.put("apps", apps);
		} else if ("User.signIn".equals(op) && "2".equals(req.getString("type"))) {
			rsp.put("signInTime", System.currentTimeMillis());
		} else if (!"User.signIn".equals(op) && !"App.download".equals(op)) {
			rsp.put("code", 2);
		}
		return rsp;
	}

	/** md5 of key=value over the sorted keys (sig left out), then the secret */
	static String sig(JSONObject req) throws Exception {
		List<String> keys = new ArrayList<String>();
		for (String k : req.keySet()) {
			if (!k.equals("sig")) keys.add(k);
		}
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String k : keys) sb.append(k).append('=').append(req.get(k));
		byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.append(SECRET).toString().getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, md5));
	}

	static void sendFile(HttpExchange ex, File f) throws java.io.IOException {
		if (!f.isFile()) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		byte[] data = Files.readAllBytes(f.toPath());
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range);
		if (m == null || !m.lookingAt()) {
			send(ex, 200, "application/octet-stream", data);
			return;
		}
		int from = Integer.parseInt(m.group(1));
		if (from >= data.length) {
			send(ex, 416, "text/plain", new byte[0]);
			return;
		}
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
		send(ex, 206, "application/octet-stream", java.util.Arrays.copyOfRange(data, from, data.length));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws java.io.IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	static String read(InputStream is) throws java.io.IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) > 0;) bos.write(buf, 0, n);
		return new String(bos.toByteArray(), StandardCharsets.UTF_8);
	}
}
