/*
 * Stand-in for the app's backend (stubs/server): its storage. All in memory. Brands, models, their
 * Android releases ("relations"), the app catalogue, the per-model app verdicts and the latest
 * release are read from seed.json; everything else comes from the app's requests.
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {
	final List<JSONObject> brands = new ArrayList<JSONObject>();	// brandId, brandName
	final List<JSONObject> models = new ArrayList<JSONObject>();	// modelId, brandId, modelName, specs
	final List<JSONObject> relations = new ArrayList<JSONObject>();	// relationId, modelId, releaseVer
	final List<JSONObject> apps = new ArrayList<JSONObject>();		// appId, packageName, appName ...
	final Map<String, Integer> verdicts = new HashMap<String, Integer>();	// "relationId:appId" -> 0 pass, 1 optimize, 2 fail
	final Map<String, JSONObject> devices = new HashMap<String, JSONObject>();	// by fingermark
	final List<JSONObject> installs = new ArrayList<JSONObject>();	// fingermark, appId, appVersion, type, times
	final List<JSONObject> tests = new ArrayList<JSONObject>();		// testId = position + 1
	final List<JSONObject> pks = new ArrayList<JSONObject>();		// pkId = position + 1
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	JSONObject release;

	static Store load(File seedFile) throws IOException {
		// in file order, so that ids follow the seed
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8),
				Feature.OrderedField);
		Store store = new Store();
		store.release = seed.getJSONObject("release");
		for (Object o : seed.getJSONArray("apps")) {
			store.addApp((JSONObject) o);
		}
		for (Object b : seed.getJSONArray("brands")) {
			JSONObject brand = store.addBrand(((JSONObject) b).getString("brandName"));
			for (Object m : ((JSONObject) b).getJSONArray("models")) {
				JSONObject model = (JSONObject) m;
				JSONObject releases = (JSONObject) model.remove("releases");
				model = store.addModel(brand, model);
				for (String releaseVer : releases.keySet()) {
					JSONObject relation = store.addRelation(model, releaseVer);
					JSONObject verdictsOfRelease = releases.getJSONObject(releaseVer);
					for (String packageName : verdictsOfRelease.keySet()) {
						store.verdicts.put(relation.getIntValue("relationId") + ":"
								+ store.app(packageName).getIntValue("appId"), verdictsOfRelease.getInteger(packageName));
					}
				}
			}
		}
		return store;
	}

	JSONObject addApp(JSONObject app) {
		app.put("appId", apps.size() + 1);
		apps.add(app);
		return app;
	}

	JSONObject addBrand(String brandName) {
		JSONObject brand = new JSONObject();
		brand.put("brandId", brands.size() + 1);
		brand.put("brandName", brandName);
		brands.add(brand);
		return brand;
	}

	JSONObject addModel(JSONObject brand, JSONObject specs) {
		JSONObject model = (JSONObject) specs.clone();
		model.put("modelId", models.size() + 1);
		model.put("brandId", brand.getIntValue("brandId"));
		models.add(model);
		return model;
	}

	JSONObject addRelation(JSONObject model, String releaseVer) {
		JSONObject relation = new JSONObject();
		relation.put("relationId", relations.size() + 1);
		relation.put("modelId", model.getIntValue("modelId"));
		relation.put("releaseVer", releaseVer);
		relations.add(relation);
		return relation;
	}

	JSONObject app(String packageName) {
		for (JSONObject app : apps) {
			if (app.getString("packageName").equals(packageName)) {
				return app;
			}
		}
		return null;
	}

	JSONObject byId(List<JSONObject> rows, String key, int id) {
		for (JSONObject row : rows) {
			if (row.getIntValue(key) == id) {
				return row;
			}
		}
		return null;
	}

	/** The device record, made on its first request. */
	JSONObject device(String fingermark) {
		JSONObject device = devices.get(fingermark);
		if (device == null) {
			device = new JSONObject();
			device.put("fingermark", fingermark);
			device.put("firstSeen", System.currentTimeMillis());
			devices.put(fingermark, device);
		}
		return device;
	}
}
