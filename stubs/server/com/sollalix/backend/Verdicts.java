/*
 * Stand-in for the app's backend (stubs/server): how each app runs on a model release, 0 pass,
 * 1 needs optimizing, 2 fails. The seed's test-lab verdicts come first; an app the phones of a
 * release have installed and the lab never tried counts as passing there.
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeMap;

final class Verdicts {
	/** The soft score of a release with all apps passing; one needing optimizing counts half. */
	private static final int FULL_SCORE = 30000;

	private Verdicts() {
	}

	/** appId -> verdict, by appId. */
	static Map<Integer, Integer> of(Store store, int relationId) {
		Map<Integer, Integer> verdicts = new TreeMap<Integer, Integer>();
		for (JSONObject install : store.installs) {
			JSONObject device = store.devices.get(install.getString("fingermark"));
			if (device != null && device.getIntValue("relationId") == relationId) {
				verdicts.put(install.getIntValue("appId"), 0);
			}
		}
		for (Map.Entry<String, Integer> entry : store.verdicts.entrySet()) {
			String[] key = entry.getKey().split(":");
			if (Integer.parseInt(key[0]) == relationId) {
				verdicts.put(Integer.valueOf(key[1]), entry.getValue());
			}
		}
		return verdicts;
	}

	/** SoftInfo: the counts by verdict and the soft score; null when nothing is known. */
	static JSONObject softInfo(Store store, int relationId) {
		int[] counts = new int[3];
		for (int verdict : of(store, relationId).values()) {
			counts[verdict]++;
		}
		int total = counts[0] + counts[1] + counts[2];
		if (total == 0) {
			return null;
		}
		JSONObject softInfo = new JSONObject();
		softInfo.put("passTotal", counts[0]);
		softInfo.put("optimizeTotal", counts[1]);
		softInfo.put("failTotal", counts[2]);
		softInfo.put("softScore", (int) Math.round(FULL_SCORE * (counts[0] + counts[1] / 2.0) / total));
		return softInfo;
	}
}
