/*
 * Stand-in for the app's backend (stubs/server): PK. Finding an opponent for a test among the
 * other phones' latest tests of the same type, the nearest score first, and keeping the outcome
 * (applay); a phone's PK records, newest first (pkList).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class PkRoutes {
	private PkRoutes() {
	}

	static void register(Map<String, Route> routes, final Store store) {
		routes.put("applay", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				String fingermark = body.getString("fingermark");
				int pkType = body.getIntValue("pkType");
				JSONObject mine = Ranking.latest(store, pkType).get(fingermark);
				int testId = body.getIntValue("testId");
				if (testId > 0 && testId <= store.tests.size()) {
					JSONObject test = store.tests.get(testId - 1);
					if (Objects.equals(test.getString("fingermark"), fingermark) && test.getIntValue("testType") == pkType) {
						mine = test;
					}
				}
				if (mine == null) {
					throw new ApiError(4, "no test of this type to PK with");
				}
				JSONObject opponent = null;
				for (JSONObject test : Ranking.latest(store, pkType).values()) {
					if (!Objects.equals(test.getString("fingermark"), fingermark) && (opponent == null
							|| Math.abs(Ranking.score(test) - Ranking.score(mine)) <= Math.abs(Ranking.score(opponent) - Ranking.score(mine)))) {
						opponent = test;
					}
				}
				JSONObject result = new JSONObject();
				if (opponent == null) {
					result.put("pkResult", -1);	// the app's "no opponent": it keeps searching
					return Reply.result(result);
				}
				JSONObject me = side(store, mine);
				JSONObject position = body.getJSONObject("positionInfo");
				if (position != null && position.getString("position") != null) {
					me.put("position", position.getString("position"));
				}
				JSONObject them = side(store, opponent);
				int outcome = Integer.signum(Ranking.score(mine) - Ranking.score(opponent)) + 1;	// 2 win, 1 draw, 0 lose
				JSONObject record = new JSONObject();
				record.put("pkId", store.pks.size() + 1);
				for (String key : new String[] {"fingermark", "brandName", "modelName", "releaseVer", "position"}) {
					String name = Character.toUpperCase(key.charAt(0)) + key.substring(1);
					record.put("fromer" + name, me.getString(key));
					record.put("matcher" + name, them.getString(key));
				}
				record.put("fromerScore", Ranking.score(mine));
				record.put("matcherScore", Ranking.score(opponent));
				record.put("result", outcome);
				record.put("testType", pkType);
				record.put("createtime", System.currentTimeMillis());
				store.pks.add(record);

				int[] rows = new int[3];	// from this phone's side: lost, drawn, won
				for (JSONObject pk : records(store, fingermark, pkType)) {
					rows[Objects.equals(fingermark, pk.getString("fromerFingermark")) ? pk.getIntValue("result") : 2 - pk.getIntValue("result")]++;
				}
				JSONObject fromerInfo = new JSONObject();
				fromerInfo.put("totalRows", rows[0] + rows[1] + rows[2]);
				fromerInfo.put("winRows", rows[2]);
				fromerInfo.put("drawRows", rows[1]);
				fromerInfo.put("loseRows", rows[0]);
				for (String key : new String[] {"testType", "softScore", "hardScore", "totalScore", "softInfo", "hardInfo"}) {
					them.put(key, opponent.get(key));
				}
				result.put("pkId", record.getIntValue("pkId"));
				result.put("pkResult", outcome);
				result.put("fromerInfo", fromerInfo);
				result.put("matcherInfo", them);
				return Reply.result(result);
			}
		});
		routes.put("pkList", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) {
				List<JSONObject> records = records(store, body.getString("fingermark"), body.getIntValue("pkType"));
				Collections.reverse(records);
				return Reply.list(Reply.page(records, body));
			}
		});
	}

	/** The PK records of a type this phone took part in, oldest first. */
	private static List<JSONObject> records(Store store, String fingermark, int pkType) {
		List<JSONObject> records = new ArrayList<JSONObject>();
		for (JSONObject pk : store.pks) {
			if (pk.getIntValue("testType") == pkType && (Objects.equals(fingermark, pk.getString("fromerFingermark"))
					|| Objects.equals(fingermark, pk.getString("matcherFingermark")))) {
				records.add(pk);
			}
		}
		return records;
	}

	/** One side of a PK as MatcherInfo: the phone, its model and where it was tested. */
	private static JSONObject side(Store store, JSONObject test) {
		JSONObject side = new JSONObject();
		JSONObject modelInfo = test.getJSONObject("modelInfo") == null ? new JSONObject() : test.getJSONObject("modelInfo");
		JSONObject relation = store.byId(store.relations, "relationId", test.getIntValue("relationId"));
		JSONObject model = relation == null ? new JSONObject() : store.byId(store.models, "modelId", relation.getIntValue("modelId"));
		side.put("fingermark", test.getString("fingermark"));
		side.put("releaseVer", test.getString("releaseVer"));
		side.put("brandName", modelInfo.getString("brandName"));
		side.put("modelName", modelInfo.getString("modelName"));
		if (relation != null) {
			side.putAll(Catalogue.describe(store, relation, ""));
			side.remove("brandLogo");
			side.remove("relationId");
		}
		JSONObject position = test.getJSONObject("positionInfo");
		side.put("position", position == null ? null : position.getString("position"));
		side.put("cpuNum", modelInfo.getIntValue("cpuNum"));
		side.put("cpuType", modelInfo.getString("cpuType"));
		side.put("cpuChip", modelInfo.getString("cpuChip"));
		// clock and screen from the phone's hardware profile, else from its model
		JSONObject device = store.devices.get(test.getString("fingermark"));
		JSONObject profile = device == null || device.getJSONObject("profile") == null ? new JSONObject() : device.getJSONObject("profile");
		JSONObject cpu = profile.getJSONObject("cpuInfo");
		JSONObject screen = profile.getJSONObject("screenInfo");
		side.put("cpuHz", cpu == null ? null : cpu.getString("cpuHz"));
		side.put("dpiWidth", screen == null ? model.getString("dpiWidth") : screen.getString("dpiWidth"));
		side.put("dpiHeight", screen == null ? model.getString("dpiHeight") : screen.getString("dpiHeight"));
		return side;
	}
}
