/*
 * Stand-in for the app's backend (stubs/server): the ranking rule shared by the beat rate,
 * the world ranking, the phones around a score and PK. Each phone counts with its
 * latest test of a type; a model release counts with the best of its phones. The score of a test
 * is its totalScore (soft, hard or full score, as its type says).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ranking {
	private Ranking() {
	}

	/** fingermark -> latest test of the type. */
	static Map<String, JSONObject> latest(Store store, int testType) {
		Map<String, JSONObject> latest = new LinkedHashMap<String, JSONObject>();
		for (JSONObject test : store.tests) {
			if (test.getIntValue("testType") == testType) {
				latest.put(test.getString("fingermark"), test);
			}
		}
		return latest;
	}

	/** Rows of the world ranking, best first: each known release with its best phone's test. */
	static List<JSONObject> rows(Store store, int testType, String base) {
		Map<Integer, JSONObject> best = new LinkedHashMap<Integer, JSONObject>();
		for (JSONObject test : latest(store, testType).values()) {
			JSONObject held = best.get(test.getIntValue("relationId"));
			if (test.getIntValue("relationId") > 0 && (held == null || score(test) > score(held))) {
				best.put(test.getIntValue("relationId"), test);
			}
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject test : best.values()) {
			JSONObject row = Catalogue.describe(store,
					store.byId(store.relations, "relationId", test.getIntValue("relationId")), base);
			for (String key : new String[] {"testType", "softScore", "hardScore", "totalScore", "softInfo", "hardInfo"}) {
				row.put(key, test.get(key));
			}
			rows.add(row);
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return score(a) != score(b) ? score(b) - score(a) : a.getIntValue("relationId") - b.getIntValue("relationId");
			}
		});
		return rows;
	}

	static int score(JSONObject test) {
		return test.getIntValue("totalScore");
	}
}
