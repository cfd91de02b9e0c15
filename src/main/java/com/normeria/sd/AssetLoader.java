/*
 * Loads the app wall's images from the app's assets on a background thread and stores each one in
 * static fields of YZYAppWall, where the list adapter and views read them. The thread first reads
 * the version code. It then decodes the single images, asks the owner to fill its frame and image
 * arrays, and finally loads the default icon. Once everything has loaded, it can send message 5 to
 * an optional handler. Any exception ends the run at that point, and the error is only logged.
 */
package com.normeria.sd;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;

import com.normeria.sd.util.Logger;
import com.normeria.sd.util.DeviceUtil;

import java.io.InputStream;

/**
 * Started by every YZYAppWall constructor right after YZYAppWall.activity is set, which run needs
 * from its first line.
 */
class AssetLoader extends Thread {
	/**
	 * Optional receiver of the completion message; when it is null, loading finishes silently.
	 */
	private Handler handler;
	/**
	 * Supplies loadFrames and loadImages, which fill the frame and image arrays on this same
	 * thread.
	 */
	final YZYAppWall owner;

	public AssetLoader(YZYAppWall yzyAppWall, Handler handler) {
		owner = yzyAppWall;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {

			// The version code is stored first, so it is set even if a later asset fails to open.
			YZYAppWall.versionCode = DeviceUtil.getVersionCode(YZYAppWall.activity);

			Resources resources = YZYAppWall.activity.getResources();
			AssetManager assetManager = YZYAppWall.activity.getAssets();

			InputStream titleBarIs = assetManager.open("icon_titlebar_bg.png");
			// Passing a null TypedValue and an empty source name decodes the stream into a plain
			// drawable with no density information from resources.
			YZYAppWall.titleBarBg = Drawable.createFromResourceStream(
					resources, null, titleBarIs, "");

			// back icon pressed bg
			InputStream backPressedIs = assetManager
					.open("icon_back_pressed_bg.png");
			YZYAppWall.backPressedBg = Drawable.createFromResourceStream(
					resources, null, backPressedIs, "");

			// back icon normal bg
			InputStream backNormalIs = assetManager
					.open("icon_back_normal_bg.png");
			YZYAppWall.backNormalBg = Drawable.createFromResourceStream(
					resources, null, backNormalIs, "");

			// loading light
			InputStream loadingLightIs = assetManager.open("loading_light.png");
			YZYAppWall.loadingLight = Drawable.createFromResourceStream(
					resources, null, loadingLightIs, "");

			// refresh icon
			InputStream refreshIs = assetManager.open("icon_reflesh_bg.png");
			YZYAppWall.refreshBg = Drawable.createFromResourceStream(resources,
					null, refreshIs, "");

			// app default image
			InputStream adiIs = assetManager
					.open("icon_app_default_image_bg.9.png");
			// Files ending in .9.png are decoded to a Bitmap and wrapped in a NinePatchDrawable
			// built from the bitmap's own nine-patch chunk, with an empty Rect as padding.
			Bitmap defaultImageBg = BitmapFactory.decodeStream(adiIs);
			NinePatchDrawable imageDrawable = new NinePatchDrawable(resources,
					defaultImageBg, defaultImageBg.getNinePatchChunk(),
					new Rect(), null);
			YZYAppWall.appDefaultImage = imageDrawable;

			// item icon bg
			InputStream iiIs = assetManager.open("icon_item_iv_bg.png");
			Bitmap iiBg = BitmapFactory.decodeStream(iiIs);
			// Kept as a raw Bitmap rather than a Drawable.
			YZYAppWall.itemIconBg = iiBg;

			// app type bg
			InputStream apptypeIs = assetManager
					.open("icon_apptype_bg01.9.png");
			Bitmap apptypeBg = BitmapFactory.decodeStream(apptypeIs);
			YZYAppWall.appTypeBg = new NinePatchDrawable(resources, apptypeBg,
					apptypeBg.getNinePatchChunk(), new Rect(), null);

			// default download bg
			InputStream downloadDefaultIs = assetManager
					.open("button_download_defaul.png");
			YZYAppWall.downloadDefaultBg = Drawable.createFromResourceStream(
					resources, null, downloadDefaultIs, "");

			// download pasue bg
			InputStream downloadPauseIs = assetManager
					.open("button_download_pause.png");
			YZYAppWall.downloadPauseBg = Drawable.createFromResourceStream(
					resources, null, downloadPauseIs, "");

			// install bg
			InputStream installIs = assetManager.open("button_install_bg.png");
			YZYAppWall.installBg = Drawable.createFromResourceStream(resources,
					null, installIs, "");

			// download num bg icon
			InputStream downloadNumBgIs = assetManager
					.open("icon_downloadnum_bg.9.png");
			Bitmap downloadNumBg = BitmapFactory.decodeStream(downloadNumBgIs);
			NinePatchDrawable downloadNumBgDrawable = new NinePatchDrawable(
					resources, downloadNumBg, downloadNumBg.getNinePatchChunk(),
					new Rect(), null);
			YZYAppWall.downloadNumBg = downloadNumBgDrawable;

			// The streams are closed only after all of them have been decoded; an exception before
			// this point skips these closes.
			titleBarIs.close();
			backPressedIs.close();
			backNormalIs.close();
			loadingLightIs.close();
			refreshIs.close();
			adiIs.close();
			iiIs.close();
			apptypeIs.close();
			downloadDefaultIs.close();
			downloadPauseIs.close();
			downloadNumBgIs.close();

			// Frames are loaded before images, and both use the same AssetManager.
			owner.loadFrames(assetManager);
			owner.loadImages(assetManager);

			InputStream defaultImageIs = assetManager.open("icon_default.png");
			YZYAppWall.defaultIcon = BitmapFactory.decodeStream(defaultImageIs);
			defaultImageIs.close();
			// Message what 5 is sent only after the arrays and the default icon are all assigned.
			if (null != handler) {
				handler.sendEmptyMessage(5);
			}
		} catch (Exception e) {
			// After a failure, fields assigned earlier keep their new values, later ones keep
			// their previous values (null on first use), and no message is sent.
			Logger.log("YZYAppWall", "An error occurred when openning assets, because "
							+ e.toString(), 0);
		}
	}

}
