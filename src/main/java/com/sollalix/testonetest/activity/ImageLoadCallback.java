/*
 * Callback for images loaded asynchronously in the image viewer: unless the activity has been
 * destroyed, it sets the bitmap on its view when one arrived and then refreshes the pager adapter.
 */
package com.sollalix.testonetest.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sollalix.testonetest.util.AsynclmageLoader;

final class ImageLoadCallback implements AsynclmageLoader.ImageCallback {

	final ActivityImage activity;

	ImageLoadCallback(final ActivityImage activity) {

		this.activity = activity;

	}

	@Override
	public void loadImage(final Bitmap bitmap, final String DrawableURL,
			final ImageView iv) {

		if (!this.activity.mIsDestroyed) {
			if (bitmap != null) {
				iv.setImageBitmap(bitmap);
			}

			this.activity.pageAdapter.notifyDataSetChanged();
		}

	}

}
