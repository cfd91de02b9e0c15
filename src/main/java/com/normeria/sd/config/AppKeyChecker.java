package com.normeria.sd.config;

import android.content.Context;
import android.text.TextUtils;

import com.sollalix.testonetest.util.CommonUtil;

/**
 * 读取AndroidManifest中配置的APPEMS_APPKEY
 */
public class AppKeyChecker {

	private static String appKey;

	public static void init(Context context) {
		appKey = CommonUtil.getMetaDataValue("APPEMS_APPKEY", null, context);
	}

	public static boolean hasAppKey() {
		return !TextUtils.isEmpty(appKey);
	}
}
