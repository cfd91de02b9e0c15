/*
 * Receives image-load results on the UI thread. The URL comes from the bundle and the bitmap from
 * obj. If a usable bitmap arrives, it is shown in the list view tagged with that URL; otherwise
 * the URL is dropped from the adapter's sets so a later bind retries it.
 */
package com.normeria.sd.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.normeria.sd.view.WallImageView;

class ImageHandler extends Handler {

	final AppListAdapter adapter;

	ImageHandler(final AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		if (null != bundle) {
			String url = bundle.getString("url");
			if (!TextUtils.isEmpty(url)) {
				WallImageView iv = (WallImageView) AppListAdapter.listView
						.findViewWithTag(url);

				if (null != iv) {
					// Clearing the tag stops a later message for the same URL from matching this
					// view again.
					iv.setTag(null);
					Bitmap backBm = (Bitmap) msg.obj;
					if (null != backBm && !backBm.isRecycled()) {
						iv.setImageBitmap(backBm);
					} else {
						if (adapter.iconUrls.contains(url))
							adapter.iconUrls.remove(url);
						if (adapter.thumbUrls.contains(url))
							adapter.thumbUrls.remove(url);

					}

				}
			}
		}
	}
}
