package com.normeria.sd.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.normeria.sd.YZYAppWall;
import com.normeria.sd.util.Logger;
import com.sollalix.testonetest.util.CommonUtil;

/**
 * 积分墙的服务器地址、签名密钥、应用key和设备标识
 */
public class WallConfig {

	private static WallConfig instance;
	public static String serverUrl;
	//签名所用的密钥
	public static String charset;
	public static String apiKey;
	public static String deviceSid;
	private Context context;

	private WallConfig(Context context) {
		this.context = context.getApplicationContext();
	}

	public static WallConfig getInstance(Context context) {
		if (instance == null) {
			instance = new WallConfig(context);
		}
		return instance;
	}

	/**
	 * 服务器地址取自应用的主机设置app_host，取不到时抛出异常
	 */
	public void load() throws Exception {
		Resources res = context.getResources();
		serverUrl = res.getString(res.getIdentifier("app_host", "string", context.getPackageName())) + "wall";
		charset = "UTF-8";
		apiKey = YZYAppWall.appKey == null ? "" : YZYAppWall.appKey;
		deviceSid = CommonUtil.getIMEI(context);
	}

	/**
	 * 配置能加载出服务器地址时积分墙才可用
	 */
	public boolean isAvailable() {
		try {
			load();
		} catch (Exception e) {
			Logger.error("WallConfig", "An error occurred when loading config, because " + e.toString(), 0);
		}
		return !TextUtils.isEmpty(serverUrl);
	}
}
