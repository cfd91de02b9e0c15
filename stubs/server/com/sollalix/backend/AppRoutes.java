/*
 * Stand-in for the app's backend (stubs/server): apps. A release's app statistics
 * (modelCount), the phone's installed apps (appInfos, DES-encrypted as UpLoadAppInfosHelper
 * sends them), apps by verdict (appList), app details (appDetails) and how one app ran on
 * a release (appTestInfo).
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class AppRoutes {
	/** The key and IV placeholders UpLoadAppInfosHelper passes to DesUtil; both use their first 8 bytes. */
	private static final String DES_KEY = "DES_SECRET_PLACEHOLDER_A";
	private static final String DES_IV = "DES_SECRET_PLACEHOLDER_B";

	private AppRoutes() {
	}

	static void register(Map<String, Route> routes, final Store store) {
		routes.put("modelCount", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				JSONObject softInfo = Verdicts.softInfo(store, relationId(store, body));
				if (softInfo == null) {
					throw new ApiError(4, "no app data for this model");
				}
				// ModelCountHelper reads softInfo, ModelCountListener the same fields flat
				JSONObject result = (JSONObject) softInfo.clone();
				result.put("score", softInfo.getIntValue("softScore"));
				result.put("softInfo", softInfo);
				return Reply.result(result);
			}
		});
		routes.put("appInfos", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				JSONObject infos;
				try {
					infos = JSON.parseObject(decrypt(body.getString("infos")));
				} catch (Exception e) {
					throw new ApiError(2, "infos unreadable");
				}
				DeviceRoutes.seen(store, body);
				for (Object o : infos.getJSONArray("appInfos")) {
					JSONObject sent = (JSONObject) o;
					JSONObject app = store.app(sent.getString("packageName"));
					if (app == null) {
						app = new JSONObject();
						app.put("packageName", sent.getString("packageName"));
						app.put("appName", sent.getString("packageName"));
						app.put("appVersion", sent.getString("appVersion"));
						store.addApp(app);
					}
					JSONObject install = (JSONObject) sent.clone();
					install.put("fingermark", body.getString("fingermark"));
					install.put("appId", app.getIntValue("appId"));
					install.put("systime", infos.getLongValue("systime"));
					store.installs.add(install);
				}
				return Reply.result(1);
			}
		});
		routes.put("appList", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (Map.Entry<Integer, Integer> verdict : Verdicts.of(store, relationId(store, body)).entrySet()) {
					if (verdict.getValue() == body.getIntValue("result")) {
						JSONObject row = row(store, verdict.getKey(), base);
						row.put("result", verdict.getValue());
						rows.add(row);
					}
				}
				return Reply.list(Reply.page(rows, body));
			}
		});
		routes.put("appDetails", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				JSONArray appIds = body.getJSONArray("appIds");
				for (int i = 0; appIds != null && i < appIds.size(); i++) {
					if (store.byId(store.apps, "appId", appIds.getIntValue(i)) != null) {
						rows.add(row(store, appIds.getIntValue(i), base));
					}
				}
				return Reply.list(rows);
			}
		});
		routes.put("appTestInfo", new Route() {
			@Override
			public JSONObject answer(JSONObject body, String base) throws ApiError {
				Integer verdict = Verdicts.of(store, relationId(store, body)).get(body.getIntValue("appId"));
				if (verdict == null) {
					throw new ApiError(4, "app not tested on this model");
				}
				// pass: all three fine; optimize: installs and uninstalls but runs badly; fail: none
				JSONObject info = new JSONObject();
				info.put("installStatus", verdict < 2 ? 1 : 0);
				info.put("uninstallStatus", verdict < 2 ? 1 : 0);
				info.put("runStatus", verdict == 0 ? 1 : 0);
				return Reply.result(info);
			}
		});
	}

	/**
	 * The relation asked for, or else the phone's model with the release asked for (the other
	 * releases of the no-data screen come without a relationId), or else the one the phone was
	 * matched to.
	 */
	private static int relationId(Store store, JSONObject body) throws ApiError {
		if (body.getIntValue("relationId") > 0) {
			return body.getIntValue("relationId");
		}
		JSONObject relation = Catalogue.ofDevice(store, body.getString("fingermark"));
		if (relation == null) {
			throw new ApiError(2, "unknown model");
		}
		for (JSONObject other : store.relations) {
			if (other.getIntValue("modelId") == relation.getIntValue("modelId")
					&& other.getString("releaseVer").equals(body.getString("releaseVer"))) {
				return other.getIntValue("relationId");
			}
		}
		return relation.getIntValue("relationId");
	}

	/** A catalogue app as AppInfo, with how many phones have it installed. */
	private static JSONObject row(Store store, int appId, String base) {
		JSONObject row = (JSONObject) store.byId(store.apps, "appId", appId).clone();
		row.put("appLogo", ImageHandler.url(base, "app", appId));
		List<String> phones = new ArrayList<String>();
		for (JSONObject install : store.installs) {
			if (install.getIntValue("appId") == appId && !phones.contains(install.getString("fingermark"))) {
				phones.add(install.getString("fingermark"));
			}
		}
		row.put("downLoadTotal", phones.size());
		return row;
	}

	static String decrypt(String hex) throws Exception {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))),
				new IvParameterSpec(DES_IV.getBytes(StandardCharsets.UTF_8), 0, 8));
		return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
	}
}
