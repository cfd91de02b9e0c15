package com.normeria.sd.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * 按地址加载图片，内存缓存，取原图大小
 */
public class ImageLoader {

	private static ImageLoader instance;
	private HashMap cache = new HashMap();

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * 只查缓存，没有时返回null
	 */
	public synchronized Bitmap getBitmap(String url, int width, int height) {
		SoftReference ref = (SoftReference) cache.get(url);
		return ref == null ? null : (Bitmap) ref.get();
	}

	/**
	 * 先查缓存，没有时下载；失败返回null
	 */
	public Bitmap load(String url, int width, int height) {
		Bitmap bm = getBitmap(url, width, height);
		if (bm != null && !bm.isRecycled()) {
			return bm;
		}
		try {
			InputStream is = new URL(url).openStream();
			bm = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			Logger.error("ImageLoader", "An error occurred when loading " + url + ", because " + e.toString(), 0);
			return null;
		}
		if (bm != null) {
			synchronized (this) {
				cache.put(url, new SoftReference(bm));
			}
		}
		return bm;
	}
}
