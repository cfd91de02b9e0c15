/*
 * Stand-in for the app's backend (stubs/server): the shapes of a reply's "data" object that the
 * app's ParseHelper reads (data.result, data.list).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class Reply {
	private Reply() {
	}

	static JSONObject result(Object result) {
		JSONObject data = new JSONObject();
		data.put("result", result);
		return data;
	}

	static JSONObject list(List<?> list) {
		JSONObject data = new JSONObject();
		data.put("list", list);
		return data;
	}

	/** The rows [offset, offset + max) of a list. */
	static <T> List<T> page(List<T> rows, JSONObject body) {
		int from = Math.min(Math.max(body.getIntValue("offset"), 0), rows.size());
		return rows.subList(from, Math.min(from + Math.max(body.getIntValue("max"), 0), rows.size()));
	}
}
