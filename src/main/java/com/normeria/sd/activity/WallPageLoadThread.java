package com.normeria.sd.activity;

/**
 * 加载下一页
 */
class WallPageLoadThread extends Thread {

	final YZYAppWallActivity activity;

	WallPageLoadThread(YZYAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.wallLoader.load(activity.pageIndex + 1, activity.callback);
	}
}
