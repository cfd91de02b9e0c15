package com.normeria.sd.activity;

import com.normeria.sd.loader.WallLoader;

/**
 * 加载第一页
 */
class WallLoadThread extends Thread {

	final YZYAppWallActivity activity;

	WallLoadThread(YZYAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.wallLoader == null) {
			activity.wallLoader = new WallLoader(activity);
		}
		activity.wallLoader.load(1, activity.callback);
	}
}
