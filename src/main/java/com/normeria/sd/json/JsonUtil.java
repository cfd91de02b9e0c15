package com.normeria.sd.json;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class JsonUtil {

	public static JSONObject toJson(HashMap params) throws JSONException {
		return new JSONObject(params);
	}

	/**
	 * 应答{"code":0}为成功；签到的应答带signInTime，存入偏好
	 */
	public static boolean handleResponse(String json, SharedPreferences prefs) throws JSONException {
		JSONObject rsp = new JSONObject(json);
		if (rsp.optInt("code", -1) != 0) {
			return false;
		}
		long signInTime = rsp.optLong("signInTime");
		if (signInTime > 0) {
			prefs.edit().putLong("signInTime", signInTime).commit();
		}
		return true;
	}
}
