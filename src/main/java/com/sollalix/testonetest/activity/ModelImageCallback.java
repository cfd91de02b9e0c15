/*
 * Completes an asynchronous model-picture load, reaching the system info screen through
 * ModelMatchListener3's activity field. A bitmap goes into ivModelPic, while null shows the
 * failure drawable as its background.
 */
package com.sollalix.testonetest.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.AsynclmageLoader.ImageCallback;

final class ModelImageCallback implements ImageCallback {
	final ModelMatchListener3 modelListener;

	ModelImageCallback(ModelMatchListener3 modelListener) {
		this.modelListener = modelListener;
	}

	@Override
	public void loadImage(Bitmap bitmap, String urlInfo, ImageView imageView) {
		if (bitmap != null) {
			modelListener.activity.ivModelPic.setImageBitmap(bitmap);
		} else {
			modelListener.activity.ivModelPic.setBackgroundResource(R.drawable.loading_fail_pic);
		}
	}
}
