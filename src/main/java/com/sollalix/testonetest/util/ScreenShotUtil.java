package com.sollalix.testonetest.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sollalix.testonetest.util.file.FileUtils;

/**
 * 截屏工具类
 */
public class ScreenShotUtil {

	/**
	 * Saves the activity's window as a PNG named fileName in the image cache folder, where
	 * DrawShareImageHelper reads it. A failure is only logged.
	 */
	public static void shoot(Activity activity, String fileName) {
		View view = activity.getWindow().getDecorView();
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try {
			FileUtils.saveBitmapByFile(fileName, ImageUtil.SDCARD_CACHE_IMG_PATH, bitmap);
		} catch (Exception e) {
			LOG.E("ScreenShotUtil", "shoot:" + e.toString());
		}
		bitmap.recycle();
	}
}
