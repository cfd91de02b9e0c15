/*
 * Image-loader callback that puts the loaded app icon into the detail screen's logo view, or a
 * load-failure picture when no bitmap arrived.
 */
package com.sollalix.testonetest.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.AsynclmageLoader;

final class AppIconImageCallback implements AsynclmageLoader.ImageCallback {
	final ActivityAppDetail activity;
	
	AppIconImageCallback( ActivityAppDetail activity ){
		this.activity = activity;
	}
	
	@Override
	public void loadImage(Bitmap bitmap, String path, ImageView iv) {
		// Skipped once the screen is destroyed, since the load can finish late.
		if (!activity.mIsDestroyed) {
			if (bitmap != null) {
				activity.ivLogo.setImageBitmap(bitmap);
			} else {
				activity.ivLogo.setImageResource(R.drawable.loading_fail_pic);
			}
		}
	}
}
