/*
 * Stand-in for the app's backend (stubs/server): takes each POST under /api/, reads its body as
 * JSON whatever the Content-Type says (the app sets none), checks the app's signature, runs the
 * request's route and answers HTTP 200 with {"code", "msg", "data"}.
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class ApiHandler implements HttpHandler {
	private final Map<String, Route> routes;
	private final Object lock;

	ApiHandler(Map<String, Route> routes, Object lock) {
		this.routes = routes;
		this.lock = lock;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Route route = routes.get(exchange.getRequestURI().getPath().substring("/api/".length()));
		if (route == null || !"POST".equals(exchange.getRequestMethod())) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		JSONObject reply = new JSONObject();
		try {
			JSONObject body;
			try {
				body = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			} catch (RuntimeException e) {
				throw new ApiError(1, "body is not JSON");
			}
			if (body == null) {
				throw new ApiError(1, "empty body");
			}
			Signature.check(body);
			JSONObject data;
			synchronized (lock) {
				data = route.answer(body, "https://" + exchange.getRequestHeaders().getFirst("Host") + "/");
			}
			reply.put("code", 0);
			reply.put("msg", "");
			reply.put("data", data);
		} catch (ApiError e) {
			reply.put("code", e.code);
			reply.put("msg", e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply.put("code", 1);
			reply.put("msg", "server error: " + e);
		}
		send(exchange, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
