/*
 * Stand-in for the app's backend (stubs/server): matching a phone to its brand, model and
 * release (matchModel), and the other releases and models with app statistics (matchOther).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ModelRoutes {
	private ModelRoutes() {
	}

	static void register(Map<String, Route> routes, final Store store) {
		routes.put("matchModel", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				JSONObject relation = Catalogue.find(store, body.getString("brandName"), body.getString("modelName"),
						body.getString("releaseVer"));
				if (relation == null) {
					throw new ApiError(2, "unknown model");
				}
				DeviceRoutes.seen(store, body).put("relationId", relation.getIntValue("relationId"));
				JSONObject modelInfo = Catalogue.describe(store, relation, base);
				JSONObject model = store.byId(store.models, "modelId", relation.getIntValue("modelId"));
				for (String key : new String[] {"cpuChip", "cpuType", "cpuNum", "ram", "dpiWidth", "dpiHeight", "screenSize"}) {
					modelInfo.put(key, model.get(key));
				}
				modelInfo.put("syspfName", "android");
				modelInfo.put("smallPicUrl", ImageHandler.url(base, "model-small", model.getIntValue("modelId")));
				modelInfo.put("middlePicUrl", ImageHandler.url(base, "model-middle", model.getIntValue("modelId")));
				modelInfo.put("bigPicUrl", ImageHandler.url(base, "model-big", model.getIntValue("modelId")));
				return Reply.result(modelInfo);
			}
		});
		routes.put("matchOther", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				JSONObject mine = Catalogue.ofDevice(store, body.getString("fingermark"));
				List<JSONObject> others = new ArrayList<JSONObject>();
				for (JSONObject relation : store.relations) {
					boolean wanted = body.getIntValue("type") == 1
							? mine != null && relation.getIntValue("modelId") == mine.getIntValue("modelId")
							: relation.getString("releaseVer").equals(body.getString("releaseVer"));
					JSONObject softInfo = Verdicts.softInfo(store, relation.getIntValue("relationId"));
					if (wanted && relation != mine && softInfo != null) {
						JSONObject row = Catalogue.describe(store, relation, base);
						row.put("softScore", softInfo.getIntValue("softScore"));
						row.put("softInfo", softInfo);
						others.add(row);
					}
				}
				return Reply.list(Reply.page(others, body));
			}
		});
	}
}
