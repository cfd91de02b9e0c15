package com.normeria.sd.signin;

import android.content.Context;

import com.normeria.http.HttpClient2;
import com.normeria.sd.config.WallConfig;
import com.normeria.sd.util.Logger;

import java.util.HashMap;

/**
 * 下载统计：开始下载(type 1)与下载完成(type 2)
 */
public class StatisticsReporter {

	public static void reportDownload(Context context, int appId, String channel, String packageName, long startTime) {
		HashMap params = buildParams(appId, channel, packageName, "1", startTime);
		send(context, params);
	}

	public static void reportDownload(Context context, int appId, String channel, String packageName, long downloadTime, long endTime) {
		HashMap params = buildParams(appId, channel, packageName, "2", endTime);
		params.put("downloadtime", downloadTime + "");
		send(context, params);
	}

	private static HashMap buildParams(int appId, String channel, String packageName, String type, long statTime) {
		HashMap params = new HashMap();
		params.put("op", "App.download");
		params.put("apikey", WallConfig.apiKey);
		params.put("timestamp", System.currentTimeMillis() + "");
		params.put("deviceSid", WallConfig.deviceSid);
		params.put("appId", appId + "");
		params.put("channel", channel);
		params.put("packageName", packageName);
		params.put("type", type);
		params.put("stattime", statTime + "");
		return params;
	}

	private static void send(Context context, HashMap params) {
		try {
			new HttpClient2(context).post(WallConfig.serverUrl, params, WallConfig.charset, false);
		} catch (Exception e) {
			Logger.error("StatisticsReporter", "An error occurred when reporting download, because " + e.toString(), 0);
		}
	}
}
