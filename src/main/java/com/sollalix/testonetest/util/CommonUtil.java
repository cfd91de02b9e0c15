package com.sollalix.testonetest.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 手机及应用信息工具类. Where HardwareInfoUtil already reads a value, it is asked.
 */
public class CommonUtil {

	/**
	 * The device fingermark sent with every request. Read once, then kept through
	 * SettingPrefrenceUtils. Where the device id is refused or empty, ANDROID_ID stands in, and
	 * failing that a random id.
	 */
	public static String getIMEI(Context context) {
		String imei = SettingPrefrenceUtils.getMyImei(context);
		if (imei.equals("")) {
			imei = getREALIMEI(context);
			if (imei == null || imei.equals("")) {
				imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			if (imei == null || imei.equals("")) {
				imei = UUID.randomUUID().toString().replace("-", "");
			}
			SettingPrefrenceUtils.saveMyImei(context, imei);
		}
		return imei;
	}

	/**
	 * 手机IMEI号; "" where the system refuses it (Android 10 and later).
	 */
	public static String getREALIMEI(Context context) {
		try {
			return HardwareInfoUtil.getPhoneIMEI(context);
		} catch (SecurityException e) {
			LOG.E("CommonUtil", "getREALIMEI:" + e.toString());
			return "";
		}
	}

	public static String getBrand() {
		return HardwareInfoUtil.getPhoneBrand();
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getReleaseVer() {
		return HardwareInfoUtil.getPhoneSystemReleaseVer();
	}

	public static int getSdkVer() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * "" when the package cannot be looked up.
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LOG.E("CommonUtil", "getAppVersionName:" + e.toString());
			return "";
		}
	}

	/**
	 * 0 when the package cannot be looked up.
	 */
	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LOG.E("CommonUtil", "getAppVersionCode:" + e.toString());
			return 0;
		}
	}

	/**
	 * The manifest's application meta-data value for key, or defaultValue when it is absent.
	 */
	public static String getMetaDataValue(String key, String defaultValue, Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return info.metaData.get(key).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			LOG.E("CommonUtil", "getMetaDataValue:" + e.toString());
		}
		return defaultValue;
	}

	public static int getScreenWidth(Context context) {
		return HardwareInfoUtil.getPhoneDpiWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return HardwareInfoUtil.getPhoneDpiHeight(context);
	}

	/**
	 * The resolution text, "width x height".
	 */
	public static String getScreenDPI(Context context) {
		return HardwareInfoUtil.getPhoneDisplay(context);
	}

	public static String getRAMSize(Context context) {
		return HardwareInfoUtil.getRAMSize(context);
	}

	/**
	 * Total size of the data partition as text ("512 MB", "3 GB", "1.50 GB"). HardwareInfoUtil
	 * does not read the context here.
	 */
	public static String getStorageInternalSize() {
		return HardwareInfoUtil.long2String(HardwareInfoUtil.getPhoneTotalRomMemory(null));
	}

	/**
	 * Total size of the SD card as text, or null when none is mounted.
	 */
	public static String getSdCardTotalSize() {
		long total = HardwareInfoUtil.getSDCardTotalMemory(null);
		if (total == 0) {
			return null;
		}
		return HardwareInfoUtil.long2String(total);
	}

	public static String[] getCameraInfo() {
		return HardwareInfoUtil.getPhoneCameraInfo();
	}

	public static boolean isChinese(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage().equals("zh");
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static String getCurrentDateAndTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/**
	 * The five decimal digits of number, most significant first and zero-padded: 876 gives
	 * {0,0,8,7,6}. Only the last five digits of a larger number are kept.
	 */
	public static int[] parseNumber2Array(int number) {
		int[] digits = new int[5];
		for (int i = 4; i >= 0; i--) {
			digits[i] = number % 10;
			number /= 10;
		}
		return digits;
	}

	/**
	 * Drops trailing zeros after the dot, then a trailing dot: "2.0" gives "2", "1.50" gives
	 * "1.5". Text without a dot is returned as it is.
	 */
	public static String subZeroAndDot(String s) {
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+$", "");
			s = s.replaceAll("[.]$", "");
		}
		return s;
	}

	public static void vibrate(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}

	/**
	 * Plays the default notification sound, if the device has one.
	 */
	public static void playSound(Context context) {
		Ringtone ringtone = RingtoneManager.getRingtone(context,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (ringtone != null) {
			ringtone.play();
		}
	}

	/**
	 * Lower-case hex, two characters per byte.
	 */
	public static String toHexStr(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
