/*
 * Stand-in for the app's backend (stubs/server): brands, models and their Android releases
 * ("relations", the unit the app's statistics and rankings are kept by). A phone's model becomes
 * known from the hardware profile it uploads; a known model gains a relation for each new
 * release it is seen with.
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

final class Catalogue {
	private Catalogue() {
	}

	/** The relation of a known model with this release (made when new), or null. */
	static JSONObject find(Store store, String brandName, String modelName, String releaseVer) {
		JSONObject model = model(store, brandName, modelName);
		if (model == null || releaseVer == null) {
			return null;
		}
		for (JSONObject relation : store.relations) {
			if (relation.getIntValue("modelId") == model.getIntValue("modelId")
					&& relation.getString("releaseVer").equals(releaseVer)) {
				return relation;
			}
		}
		return store.addRelation(model, releaseVer);
	}

	/** Makes brand, model and relation known; the specs fill what the model lacks. */
	static JSONObject register(Store store, String brandName, String modelName, String releaseVer, JSONObject specs) {
		JSONObject brand = null;
		for (JSONObject b : store.brands) {
			if (b.getString("brandName").equalsIgnoreCase(brandName)) {
				brand = b;
			}
		}
		if (brand == null) {
			brand = store.addBrand(brandName);
		}
		JSONObject model = model(store, brandName, modelName);
		if (model == null) {
			specs.put("modelName", modelName);
			model = store.addModel(brand, specs);
		}
		for (String key : specs.keySet()) {
			if (!model.containsKey(key)) {
				model.put(key, specs.get(key));
			}
		}
		return find(store, brandName, modelName, releaseVer);
	}

	private static JSONObject model(Store store, String brandName, String modelName) {
		for (JSONObject model : store.models) {
			String brand = store.byId(store.brands, "brandId", model.getIntValue("brandId")).getString("brandName");
			if (brand.equalsIgnoreCase(brandName) && model.getString("modelName").equalsIgnoreCase(modelName)) {
				return model;
			}
		}
		return null;
	}

	/** The relation the device was last matched to, or null. */
	static JSONObject ofDevice(Store store, String fingermark) {
		JSONObject device = store.devices.get(fingermark);
		return device == null ? null : store.byId(store.relations, "relationId", device.getIntValue("relationId"));
	}

	/** The ids and names of a relation, as the app's rows hold them. */
	static JSONObject describe(Store store, JSONObject relation, String base) {
		JSONObject model = store.byId(store.models, "modelId", relation.getIntValue("modelId"));
		JSONObject brand = store.byId(store.brands, "brandId", model.getIntValue("brandId"));
		JSONObject row = new JSONObject();
		row.put("relationId", relation.getIntValue("relationId"));
		row.put("releaseVer", relation.getString("releaseVer"));
		row.put("modelId", model.getIntValue("modelId"));
		row.put("modelName", model.getString("modelName"));
		row.put("brandId", brand.getIntValue("brandId"));
		row.put("brandName", brand.getString("brandName"));
		row.put("brandLogo", ImageHandler.url(base, "brand", brand.getIntValue("brandId")));
		return row;
	}
}
