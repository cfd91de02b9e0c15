/*
 * Signs the device in with the server and reports its page-view count. checkSignIn signs in on
 * first use or once a day has passed since signInTime. It then reports the stored total with one
 * fixed stat time, caches it in the noreportpv table if three attempts fail, and resets total to
 * zero. startReporting later retries the cached rows on a PendingReportThread.
 */
package com.normeria.sd.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.normeria.http.HttpClient2;
import com.normeria.sd.db.DatabaseHelper;
import com.normeria.sd.json.JsonUtil;
import com.normeria.sd.util.Logger;
import com.normeria.sd.config.WallConfig;

import java.util.HashMap;

public class SignInHelper {
	/**
	 * Read by PendingReportThread for its database and report calls.
	 */
	Context appContext;
	public SignInHelper(Context appContext){
		this.appContext = appContext; 
	}
	
	static public void checkSignIn(Context appContext){
		int i = 0;
		SharedPreferences prefs = appContext.getSharedPreferences("deviceinfos", appContext.MODE_PRIVATE);
		// A stored signInTime of 0 is taken to mean no sign-in has been recorded yet.
		if(prefs.getLong("signInTime", 0) == 0){//首次激活应用
			//提交签到数据包
			boolean isOK = false;
			for(i=0; !isOK && i<3; i++){
				isOK = trySignIn(appContext);
			}
		}else {
			long lastSignInTime = prefs.getLong("signInTime", 0);
			// 1000*60*60*24 is 86,400,000 ms, one day, and fits in int; after a last sign-in at T,
			// a new one is made from T+86,400,000 on.
			if(System.currentTimeMillis() - lastSignInTime >= 1000*60*60*24){
				//补签
				boolean isOK = false;
				for(i=0; !isOK && i<3; i++){
					isOK = trySignIn(appContext);
				}
			}
		}
		
		int total = prefs.getInt("total", 0);
		// One statTime is shared by all three attempts and by any cached row, so a retried report
		// keeps its original time.
		long statTime = System.currentTimeMillis();
		boolean isOK = false;
		for(i=0; !isOK && i<3; i++){
			isOK = reportPageView(appContext, statTime, total);
		}
		if(!isOK){
			//將統計的頁面計數存儲起來
			cachePageView(appContext, statTime, total);
		}
		// Reset whether the count was sent or cached, so the next report starts again from zero.
		prefs.edit().putInt("total", 0).commit();
	}
	
	private static boolean trySignIn(Context appContext){
		boolean isOK = false;
		//提交签到数据包
		HttpClient2 http = new HttpClient2(appContext);
		try {
			// Configuration is loaded only while serverUrl is still empty.
			if(TextUtils.isEmpty(WallConfig.serverUrl)){
				WallConfig.getInstance(appContext).load();
			}
			HashMap params = buildSignInParams(appContext);
			String json = http.post(WallConfig.serverUrl, params, WallConfig.charset, false);
			// Success is whatever JsonUtil.handleResponse decides from the response and the
			// deviceinfos preferences.
			isOK = JsonUtil.handleResponse(json, appContext.getSharedPreferences("deviceinfos", appContext.MODE_PRIVATE));
		}catch (Exception e) {
			Logger.write("SignInHelper", "An error occurred when checkin to server, because "+e.toString(), 1);
		}
		return isOK;
	}
	
	static boolean reportPageView(Context appContext, long statTime, int total){
		boolean isOK = false;
		HttpClient2 http = new HttpClient2(appContext);
		try {
			if(TextUtils.isEmpty(WallConfig.serverUrl)){
				WallConfig.getInstance(appContext).load();
			}
			HashMap params = buildReportParams(appContext, statTime, total);
			String json = http.post(WallConfig.serverUrl, params, WallConfig.charset, false);
			isOK = JsonUtil.handleResponse(json, appContext.getSharedPreferences("deviceinfos", appContext.MODE_PRIVATE));
		}catch (Exception e) {
			Logger.write("SignInHelper", "An error occurred when reportPV to server, because "+e.toString(), 1);
		}
		return isOK;
	}
	
	private static HashMap buildSignInParams(Context appContext){
		HashMap params = new HashMap();
		params.put("op", "User.signIn");
		params.put("apikey", WallConfig.apiKey);
		params.put("timestamp", System.currentTimeMillis()+"");
		params.put("stattime", System.currentTimeMillis()+"");
		params.put("deviceSid", WallConfig.deviceSid);
		// Both builders use op User.signIn; type 2 with total 1 marks a sign-in, and type 1 with
		// the real total marks a page-view report.
		params.put("type", "2");
		params.put("total", "1");
		return params;
	}
	
	private static HashMap buildReportParams(Context appContext, long statTime, int total){
		HashMap params = new HashMap();
		params.put("op", "User.signIn");
		params.put("apikey", WallConfig.apiKey);
		params.put("timestamp", System.currentTimeMillis()+"");
		params.put("deviceSid", WallConfig.deviceSid);
		params.put("stattime", statTime+"");
		params.put("type", "1");
		params.put("total", total+"");
		return params;
	}
	
	private static void cachePageView(Context appContext, long statTime, int total){
		DatabaseHelper db = new DatabaseHelper(appContext);
		try {
			db.open();
			//statTime已存在?
			String where = "statTime='"+statTime+"'";
			Cursor c = db.query("noreportpv", where);
			c.moveToFirst();
			// A count other than exactly one, normally zero, leads to an insert, so a statTime
			// that is already cached once is not stored again.
			if(c.getCount() != 1){
				String sql = "INSERT INTO \"noreportpv\" (\"statTime\",\"total\") VALUES (\""+statTime+"\",\""+total+"\")";
				db.execute(sql);
			}
			db.close();
		} catch (Exception e) {
			Logger.write("SignInHelper", "An error occurred when openning database, because "+e.toString(), 0);
		}
	}
	
	public void startReporting(){
		// Each call starts a separate thread.
		new PendingReportThread(this).start();
	}
}
