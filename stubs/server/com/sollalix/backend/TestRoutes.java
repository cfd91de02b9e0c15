/*
 * Stand-in for the app's backend (stubs/server): test reports stored under a new testId with the
 * share of other phones they beat (infoReport), the world ranking with search and paging
 * (ranking), and the releases just above and below a score (fingerRanking).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class TestRoutes {
	/** How many releases fingerRanking shows above and below the score. */
	private static final int AROUND = 3;

	private TestRoutes() {
	}

	static void register(Map<String, Route> routes, final Store store) {
		routes.put("infoReport", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				int testType = body.getIntValue("testType");
				if (testType < 1 || testType > 3) {
					throw new ApiError(2, "unknown test type");
				}
				JSONObject device = DeviceRoutes.seen(store, body);
				JSONObject test = new JSONObject();
				test.put("testId", store.tests.size() + 1);
				test.put("time", System.currentTimeMillis());
				for (String key : new String[] {"fingermark", "testType", "totalScore", "releaseVer", "softInfo",
						"hardInfo", "originalHard", "modelInfo", "positionInfo"}) {
					test.put(key, body.get(key));
				}
				test.put("softScore", testType == 2 ? 0 : testType == 1 ? body.getIntValue("totalScore")
						: body.getJSONObject("softInfo") == null ? 0 : body.getJSONObject("softInfo").getIntValue("softScore"));
				test.put("hardScore", testType == 1 ? 0 : testType == 2 ? body.getIntValue("totalScore")
						: body.getJSONObject("hardInfo") == null ? 0 : body.getJSONObject("hardInfo").getIntValue("hardScore"));
				JSONObject relation = relation(store, body);
				test.put("relationId", relation == null ? 0 : relation.getIntValue("relationId"));
				if (relation != null) {
					device.put("relationId", relation.getIntValue("relationId"));
				}
				int others = 0;
				int beaten = 0;
				for (JSONObject other : Ranking.latest(store, testType).values()) {
					if (!Objects.equals(other.getString("fingermark"), body.getString("fingermark"))) {
						others++;
						beaten += Ranking.score(other) < body.getIntValue("totalScore") ? 1 : 0;
					}
				}
				store.tests.add(test);
				JSONObject result = new JSONObject();
				result.put("testId", test.getIntValue("testId"));
				result.put("rate", (others == 0 ? 0 : Math.round(100f * beaten / others)) + "%");
				return Reply.result(result);
			}
		});
		routes.put("ranking", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) {
				String query = body.getString("querysth") == null ? "" : body.getString("querysth").trim().toLowerCase(Locale.ROOT);
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject row : Ranking.rows(store, body.getIntValue("rankingType"), base)) {
					String name = (row.getString("brandName") + " " + row.getString("modelName")).toLowerCase(Locale.ROOT);
					if (name.contains(query)) {
						rows.add(row);
					}
				}
				return Reply.list(Reply.page(rows, body));
			}
		});
		routes.put("fingerRanking", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) {
				JSONObject mine = Catalogue.ofDevice(store, body.getString("fingermark"));
				List<JSONObject> above = new ArrayList<JSONObject>();
				List<JSONObject> below = new ArrayList<JSONObject>();
				for (JSONObject row : Ranking.rows(store, body.getIntValue("rankingType"), base)) {
					if (mine == null || row.getIntValue("relationId") != mine.getIntValue("relationId")) {
						(Ranking.score(row) > body.getIntValue("score") ? above : below).add(row);
					}
				}
				// rows come best first: the nearest above are the last ones, the nearest below the first
				JSONObject data = new JSONObject();
				data.put("maxlist", above.subList(Math.max(above.size() - AROUND, 0), above.size()));
				data.put("minlist", below.subList(0, Math.min(AROUND, below.size())));
				return data;
			}
		});
	}

	/** The report's release: as matched by the app, else the phone's own, else by its names. */
	private static JSONObject relation(Store store, JSONObject body) {
		JSONObject modelInfo = body.getJSONObject("modelInfo");
		if (modelInfo != null && modelInfo.getIntValue("relationId") > 0) {
			JSONObject relation = store.byId(store.relations, "relationId", modelInfo.getIntValue("relationId"));
			if (relation != null) {
				return relation;
			}
		}
		JSONObject relation = Catalogue.ofDevice(store, body.getString("fingermark"));
		if (relation == null && modelInfo != null) {
			relation = Catalogue.find(store, modelInfo.getString("brandName"), modelInfo.getString("modelName"),
					body.getString("releaseVer"));
		}
		return relation;
	}
}
