package com.normeria.sd.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 读取AndroidManifest中配置的APPEMS_APPKEY
 */
public class AppKeyChecker {

	private static String appKey;

	public static void init(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appKey = info.metaData == null ? null : info.metaData.getString("APPEMS_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			appKey = null;
		}
	}

	public static boolean hasAppKey() {
		return !TextUtils.isEmpty(appKey);
	}
}
