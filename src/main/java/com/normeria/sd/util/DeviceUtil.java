package com.normeria.sd.util;

import android.app.ActivityManager;
import android.content.Context;

import com.normeria.sd.config.WallConfig;
import com.sollalix.testonetest.util.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class DeviceUtil {

	public static String toHex(byte[] bytes) {
		return CommonUtil.toHexStr(bytes);
	}

	/**
	 * 加入设备参数，值均为字符串
	 */
	public static HashMap addDeviceParams(Context context, HashMap params) {
		params.put("deviceSid", WallConfig.deviceSid);
		params.put("model", CommonUtil.getModel());
		params.put("release", CommonUtil.getReleaseVer());
		params.put("versionCode", getVersionCode(context) + "");
		return params;
	}

	public static int getVersionCode(Context context) {
		return CommonUtil.getAppVersionCode(context);
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List services = am.getRunningServices(100);
		for (int i = 0; i < services.size(); i++) {
			if (className.equals(((ActivityManager.RunningServiceInfo) services.get(i)).service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
