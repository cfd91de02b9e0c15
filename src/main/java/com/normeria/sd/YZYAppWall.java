/*
 * Entry point of the app wall. It keeps the host activity, settings and every loaded image in
 * static fields that are shared across the process. Each constructor overwrites the activity and
 * starts a new AssetLoader, so callers get control back before any image is ready. Until the
 * loader assigns them, the image fields are null. showAppWall counts its calls in shared
 * preferences, checks WallConfig, starts RunningService if it is not already running, and then
 * opens YZYAppWallActivity.
 */
package com.normeria.sd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;

import com.normeria.sd.activity.YZYAppWallActivity;
import com.normeria.sd.util.Logger;
import com.normeria.sd.util.DeviceUtil;
import com.normeria.sd.config.AssetNames;
import com.normeria.sd.config.WallConfig;
import com.normeria.sd.service.RunningService;

import java.io.IOException;
import java.io.InputStream;

public class YZYAppWall {
	/**
	 * Set by each constructor before the loader starts; AssetLoader, loadFrames, loadImages and
	 * showAppWall all read it.
	 */
	public static Activity activity;
	public static String appKey;
	/**
	 * Stays 0 until AssetLoader.run stores the device's version code.
	 */
	public static int versionCode = 0;
	public static int flags = 0;
	public static Drawable titleBarBg;
	public static Drawable backPressedBg;
	public static Drawable backNormalBg;
	public static Drawable refreshBg;
	public static Drawable loadingLight;
	public static Drawable downloadDefaultBg;
	public static Drawable downloadPauseBg;
	public static Drawable installBg;
	public static Bitmap defaultIcon;
	public static NinePatchDrawable appDefaultImage;
	public static Bitmap itemIconBg;
	public static NinePatchDrawable appTypeBg;
	public static NinePatchDrawable downloadNumBg;
	/**
	 * Replaced by loadFrames (20 entries) and loadImages (101 entries) on the loader thread.
	 */
	public static Drawable[] frames;
	public static Drawable[] images;
	/**
	 * Only the three-argument constructor assigns this and appKey; the other constructors leave
	 * whatever values were set before.
	 */
	public static Class callbackClass;

	public YZYAppWall(Activity activity) {
		YZYAppWall.activity = activity;
		new AssetLoader(this, null).start();
	}

	/**
	 * The handler receives message what 5 once every asset has loaded.
	 */
	public YZYAppWall(Activity activity, Handler assetLoaderHandler) {
		YZYAppWall.activity = activity;
		new AssetLoader(this, assetLoaderHandler).start();
	}

	public YZYAppWall(Activity activity, Class callbackClass, String appKey) {
		YZYAppWall.activity = activity;
		YZYAppWall.callbackClass = callbackClass;
		YZYAppWall.appKey = appKey;
		new AssetLoader(this, null).start();
	}

	/**
	 * Reads the first 20 entries of AssetNames.frameNames. Because the array is assigned before
	 * the loop, an IOException partway through leaves later entries null.
	 */
	final void loadFrames(AssetManager assetManager) throws IOException {
		frames = new Drawable[20];
		for (int i = 0; i < 20; i++) {
			InputStream is = (InputStream) assetManager.open(AssetNames.frameNames[i]);
			frames[i] = Drawable.createFromResourceStream(
					activity.getResources(), null, is, "");
			// Each stream is closed before the next one is opened, so only one asset stream is
			// open at a time.
			is.close();
		}
	}

	/**
	 * Same pattern as loadFrames, over the first 101 entries of AssetNames.imageNames.
	 */
	final void loadImages(AssetManager assetManager) throws IOException {
		images = new Drawable[101];
		for (int i = 0; i < 101; i++) {
			InputStream is = (InputStream) assetManager.open(AssetNames.imageNames[i]);
			images[i] = Drawable.createFromResourceStream(
					activity.getResources(), null, is, "");
			is.close();
		}
	}

	/**
	 * 显示应用墙
	 * 
	 * @param enterAnim
	 *            进入时动画
	 * @param exitAnim
	 *            退出时动画
	 * @param debug
	 *            是否开启调试，false为关闭，true为开启
	 */
	public void showAppWall(int enterAnim, int exitAnim, boolean debug) {
		// Passing true turns logging on; passing false leaves Logger.debug as it was.
		if (debug) {
			Logger.debug = true;
		}
		SharedPreferences sp = activity.getSharedPreferences("deviceinfos", 0);
		// Call counter: a missing key reads as 0 and is written back synchronously with commit, so
		// the first call stores 1.
		int total = sp.getInt("total", 0);
		sp.edit().putInt("total", total + 1).commit();

		WallConfig userWall = WallConfig.getInstance(activity);
		// When the configuration is not available, no service or activity is started.
		if (userWall.isAvailable()) {
			// The service is looked up by class name, so it is started only when no instance is
			// running.
			if (!DeviceUtil.isServiceRunning(activity,
					"com.normeria.sd.service.RunningService")) {
				Intent intent = new Intent(activity.getApplicationContext(),
						RunningService.class);
				activity.startService(intent);
			}
			Intent intent = new Intent(activity, YZYAppWallActivity.class);
			activity.startActivity(intent);
			// Must follow startActivity so the animations apply to that transition; the
			// one-argument overload passes 0 for both animations.
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}

	/**
	 * 显示应用墙
	 * 
	 * @param debug
	 *            是否开启调试，false为关闭，true为开启
	 */
	public void showAppWall(boolean debug) {
		showAppWall(0, 0, debug);
	}

}
