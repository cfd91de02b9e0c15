/*
 * Passes a downloaded bitmap, or null when the download failed, to the callback together with the
 * URL and ImageView given at construction. It runs on the thread whose looper this handler was
 * bound to.
 */
package com.sollalix.testonetest.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageLoadHandler extends Handler {
	final AsynclmageLoader loader;
	private final String url;
	private final ImageView imageView;
	private final AsynclmageLoader.ImageCallback callback;

	ImageLoadHandler(AsynclmageLoader loader,
					 AsynclmageLoader.ImageCallback callback, String url, ImageView imageView) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bitmap b = (Bitmap) msg.obj;
		// Both branches make the same call, so a null object reaches the callback as null.
		if (b != null) {
			this.callback.loadImage(b, this.url, this.imageView);
		} else {
			this.callback.loadImage(null, this.url, this.imageView);
		}
		super.handleMessage(msg);
	}
}
