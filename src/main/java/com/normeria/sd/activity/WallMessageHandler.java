package com.normeria.sd.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 主线程处理加载结果：obj为一页应用，arg1为页码
 */
class WallMessageHandler extends Handler {

	static final int LOADED = 1, FAILED = 2, TIMEOUT = 3;
	final YZYAppWallActivity activity;

	WallMessageHandler(YZYAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		TextView loadingView = (TextView) activity.wallLayout.getChildAt(0);
		switch (msg.what) {
		case LOADED:
			YZYAppWallActivity.resetPendingLoads(activity);
			// 同一页只加一次
			if (msg.arg1 == activity.pageIndex + 1) {
				activity.items.addAll((List) msg.obj);
				activity.pageIndex = msg.arg1;
				((BaseAdapter) activity.wallController.getActivePage().getAdapter()).notifyDataSetChanged();
			}
			loadingView.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
			loadingView.setText("暂无推荐应用");
			break;
		case FAILED:
			YZYAppWallActivity.resetPendingLoads(activity);
			loadingView.setText("加载失败，请检查网络后刷新");
			break;
		case TIMEOUT:
			if (activity.pendingLoads > 0) {
				loadingView.setText("加载超时，请刷新重试");
			}
			break;
		}
	}
}
