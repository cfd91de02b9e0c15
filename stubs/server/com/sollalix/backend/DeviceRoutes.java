/*
 * Stand-in for the app's backend (stubs/server): what a phone reports about itself in the
 * background: sign-in (mark), its hardware profile (infomodel), its launch times
 * (appResponse), and feedback (feedback).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class DeviceRoutes {
	private DeviceRoutes() {
	}

	static void register(Map<String, Route> routes, final Store store) {
		routes.put("mark", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) {
				JSONObject device = seen(store, body);
				device.put("signedIn", System.currentTimeMillis());
				return Reply.result(1);
			}
		});
		routes.put("infomodel", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				JSONObject modelInfo = body.getJSONObject("modelInfo");
				if (modelInfo == null || modelInfo.getString("brandName") == null
						|| modelInfo.getString("modelName") == null || modelInfo.getString("releaseVer") == null) {
					throw new ApiError(2, "brand, model and release are needed");
				}
				JSONObject relation = Catalogue.register(store, modelInfo.getString("brandName"),
						modelInfo.getString("modelName"), modelInfo.getString("releaseVer"), specs(body));
				JSONObject device = seen(store, body);
				device.put("releaseVer", modelInfo.getString("releaseVer"));
				device.put("relationId", relation.getIntValue("relationId"));
				device.put("profile", body);
				return Reply.result("1");
			}
		});
		routes.put("appResponse", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				JSONArray startTimes = body.getJSONArray("startTimes");
				if (startTimes == null || startTimes.isEmpty()) {
					throw new ApiError(2, "no start times");
				}
				JSONObject device = seen(store, body);
				JSONArray kept = device.getJSONArray("startTimes");
				if (kept == null) {
					kept = new JSONArray();
					device.put("startTimes", kept);
				}
				kept.addAll(startTimes);
				return Reply.result("1");
			}
		});
		routes.put("feedback", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				JSONArray content;
				try {
					content = JSON.parseArray(body.getString("content"));
				} catch (RuntimeException e) {
					content = null;
				}
				// the text comes last: a form with no box checked and no text is [""]
				if (content == null || content.isEmpty() || content.size() == 1 && content.getString(0).trim().isEmpty()) {
					throw new ApiError(2, "no content");
				}
				seen(store, body);
				JSONObject entry = new JSONObject();
				entry.put("fingermark", body.getString("fingermark"));
				entry.put("content", content);
				entry.put("releaseVer", body.getString("releaseVer"));
				entry.put("version", body.getString("version"));
				entry.put("time", System.currentTimeMillis());
				store.feedback.add(entry);
				return Reply.result(1);
			}
		});
	}

	/** The device record, with what this request tells of it. */
	static JSONObject seen(Store store, JSONObject body) {
		JSONObject device = store.device(body.getString("fingermark"));
		for (String key : new String[] {"releaseVer", "version", "source"}) {
			if (body.getString(key) != null) {
				device.put(key, body.getString(key));
			}
		}
		device.put("lastSeen", System.currentTimeMillis());
		return device;
	}

	/** Model specs read off a hardware profile. */
	private static JSONObject specs(JSONObject body) {
		JSONObject specs = new JSONObject();
		JSONObject cpu = body.getJSONObject("cpuInfo");
		if (cpu != null) {
			specs.put("cpuChip", cpu.getString("cpuChip"));
			specs.put("cpuType", cpu.getString("cpuType"));
			specs.put("cpuNum", cpu.getIntValue("cpuNum"));
		}
		JSONObject ram = body.getJSONObject("ramInfo");
		if (ram != null && ram.getLong("ram") != null) {
			specs.put("ram", ram.getLongValue("ram"));
		}
		JSONObject screen = body.getJSONObject("screenInfo");
		if (screen != null) {
			int width = screen.getIntValue("dpiWidth");
			int height = screen.getIntValue("dpiHeight");
			specs.put("dpiWidth", width);
			specs.put("dpiHeight", height);
			if (screen.getIntValue("pixelValue") > 0) {
				// diagonal in inches from the pixels and the dots per inch
				specs.put("screenSize", Math.round(Math.hypot(width, height) / screen.getIntValue("pixelValue") * 10) / 10.0);
			}
		}
		return specs;
	}
}
