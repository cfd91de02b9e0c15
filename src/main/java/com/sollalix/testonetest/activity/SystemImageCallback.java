/*
 * Completes an asynchronous picture load for the system info screen: a bitmap goes into
 * ivModelPic, and null sets the failure drawable as its background. The passed imageView and URL
 * are ignored, and the result always targets the activity's ivModelPic.
 */
package com.sollalix.testonetest.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.AsynclmageLoader.ImageCallback;

final class SystemImageCallback implements ImageCallback {
	final ActivitySystemInfo activity;

	SystemImageCallback(ActivitySystemInfo activity) {
		this.activity = activity;
	}

	@Override
	public void loadImage(Bitmap bitmap, String urlInfo, ImageView imageView) {
		if (bitmap != null) {
			activity.ivModelPic.setImageBitmap(bitmap);
		} else {
			activity.ivModelPic.setBackgroundResource(R.drawable.loading_fail_pic);
		}
	}
}
