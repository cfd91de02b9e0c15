package com.sollalix.testonetest.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 图片缓存目录及图片处理工具类
 */
public class ImageUtil {

	/**
	 * 图片缓存目录, under the app's folder in external storage. It ends with "/" so file names can
	 * be appended directly.
	 */
	public static final String SDCARD_CACHE_IMG_PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/Android/data/com.sollalix.hawkeye/cache/img/";

	/**
	 * The box that zoomImg(Bitmap) fits a picture into: the screenshot on the share image and the
	 * PK medal.
	 */
	private static final int ZOOM_WIDTH = 200;
	private static final int ZOOM_HEIGHT = 230;

	public static String getCacheImgPath() {
		return SDCARD_CACHE_IMG_PATH;
	}

	/**
	 * The cache file name of an image URL: the lower-case hex MD5 of its text.
	 */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("md5");
			md.update(str.getBytes());
			return CommonUtil.toHexStr(md.digest());
		} catch (NoSuchAlgorithmException e) {
			LOG.E("ImageUtil", "md5:" + e.toString());
			return null;
		}
	}

	/**
	 * Scales the bitmap, keeping its shape, to fit in ZOOM_WIDTH x ZOOM_HEIGHT.
	 */
	public static Bitmap zoomImg(Bitmap bm) {
		float scale = Math.min((float) ZOOM_WIDTH / bm.getWidth(), (float) ZOOM_HEIGHT / bm.getHeight());
		return zoomImg(bm, Math.round(bm.getWidth() * scale), Math.round(bm.getHeight() * scale));
	}

	/**
	 * Scales the bitmap to newWidth x newHeight.
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}
}
