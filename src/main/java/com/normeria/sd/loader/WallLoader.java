package com.normeria.sd.loader;

import android.content.Context;
import android.text.TextUtils;

import com.normeria.http.HttpClient2;
import com.normeria.sd.callback.WallCallback;
import com.normeria.sd.config.WallConfig;
import com.normeria.sd.entity.AppInfo2;
import com.normeria.sd.util.DownloadHelper;
import com.normeria.sd.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 从服务器加载积分墙的一页应用（页码从1开始）
 */
public class WallLoader {

	private Context context;
	//服务器报告的总页数
	public int pageCount;

	public WallLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public void load(int page, WallCallback callback) {
		try {
			if (TextUtils.isEmpty(WallConfig.serverUrl)) {
				WallConfig.getInstance(context).load();
			}
			HashMap params = new HashMap();
			params.put("op", "App.list");
			params.put("apikey", WallConfig.apiKey);
			params.put("timestamp", System.currentTimeMillis() + "");
			params.put("page", page + "");
			String json = new HttpClient2(context).post(WallConfig.serverUrl, params, WallConfig.charset, true);
			JSONObject rsp = new JSONObject(json);
			if (rsp.optInt("code", -1) != 0) {
				throw new Exception("code is " + rsp.optInt("code", -1));
			}
			pageCount = rsp.optInt("pages");
			JSONArray apps = rsp.getJSONArray("apps");
			File dir = context.getExternalFilesDir(null);
			if (dir == null) {
				dir = context.getFilesDir();
			}
			List list = new ArrayList();
			for (int i = 0; i < apps.length(); i++) {
				JSONObject app = apps.getJSONObject(i);
				AppInfo2 appInfo = new AppInfo2(app, new File(dir, app.optString("packageName") + ".ap0").getPath());
				DownloadHelper.refreshState(context, appInfo);
				list.add(appInfo);
			}
			callback.onLoaded(page, list);
		} catch (Exception e) {
			Logger.error("WallLoader", "An error occurred when loading page " + page + ", because " + e.toString(), 0);
			callback.onFailed(page);
		}
	}
}
