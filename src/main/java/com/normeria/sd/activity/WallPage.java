package com.normeria.sd.activity;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.normeria.sd.adapter.AppListAdapter;
import com.normeria.sd.listener.LoadMoreListener;
import com.normeria.sd.listener.ScrollLoadListener;

/**
 * 积分墙的列表页，滚到底部时加载下一页
 */
public class WallPage extends ListView implements LoadMoreListener {

	private YZYAppWallActivity activity;

	public WallPage(YZYAppWallActivity activity) {
		super(activity);
		this.activity = activity;
		setAdapter(new AppListAdapter(activity, activity.items, this));
		setOnScrollListener(new ScrollLoadListener(this));
	}

	/**
	 * 清空后重新加载第一页；超时仍未返回时提示
	 */
	public void reload(int timeoutMS) {
		activity.items.clear();
		activity.pageIndex = 0;
		((BaseAdapter) getAdapter()).notifyDataSetChanged();
		activity.startLoading();
		activity.handler.sendEmptyMessageDelayed(WallMessageHandler.TIMEOUT, timeoutMS);
	}

	public void onLoadMore() {
		if (activity.wallLoader != null && activity.pageIndex < activity.wallLoader.pageCount) {
			YZYAppWallActivity.startPageLoading(activity);
		}
	}
}
