package com.normeria.sd.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.normeria.sd.config.WallConfig;

import java.util.HashMap;
import java.util.List;

public class DeviceUtil {

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 加入设备参数，值均为字符串
	 */
	public static HashMap addDeviceParams(Context context, HashMap params) {
		params.put("deviceSid", WallConfig.deviceSid);
		params.put("model", Build.MODEL);
		params.put("release", Build.VERSION.RELEASE);
		params.put("versionCode", getVersionCode(context) + "");
		return params;
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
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
