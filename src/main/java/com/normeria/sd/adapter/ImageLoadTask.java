package com.normeria.sd.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.normeria.sd.util.ImageLoader;

/**
 * 后台加载一张图片，把地址放在data的"url"里、图片放在obj里发给handler
 */
class ImageLoadTask extends Thread {

	private Activity activity;
	private Handler handler;
	private String url;

	ImageLoadTask(AppListAdapter adapter, Activity activity, Handler handler, String url, boolean force) {
		this.activity = activity;
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		msg.getData().putString("url", url);
		msg.obj = ImageLoader.getInstance(activity).load(url, 0, 0);
		handler.sendMessage(msg);
	}
}
