/*
 * Pull-up handler for one app list tab that loads more items from that tab's current offset,
 * marked as a refresh.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.view.MyPullUpListView;

final class AppListRefreshListener implements MyPullUpListView.OnRefreshListener {

	final ActivityAppList activity;
	private final int position;
	
	AppListRefreshListener( ActivityAppList activity, final int position ){
		this.activity = activity;
		this.position = position;
	}
	
	// 刷新
	@Override
	public void onRefresh() {
		activity.getAppList(position, activity.offsets[position], true);
	}
}
