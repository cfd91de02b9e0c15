package com.normeria.sd.activity;

import com.normeria.sd.callback.WallCallback;

import java.util.List;

/**
 * 加载线程的结果转给主线程
 */
class WallResultListener implements WallCallback {

	final YZYAppWallActivity activity;

	WallResultListener(YZYAppWallActivity activity) {
		this.activity = activity;
	}

	public void onLoaded(int page, List apps) {
		activity.handler.obtainMessage(WallMessageHandler.LOADED, page, 0, apps).sendToTarget();
	}

	public void onFailed(int page) {
		activity.handler.obtainMessage(WallMessageHandler.FAILED, page, 0).sendToTarget();
	}
}
