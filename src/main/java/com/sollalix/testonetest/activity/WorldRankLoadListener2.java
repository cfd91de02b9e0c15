/*
 * Receives a page of world ranking items for the test screen. It closes the progress dialog,
 * clears the list first when asked, appends the page, sets the offset and count to the list size,
 * shows a toast for an empty page and completes a pull refresh.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.WorldRankHelperListener;

import java.util.List;

final class WorldRankLoadListener2 implements WorldRankHelperListener {

	final ActivityAppTest activity;
	private final boolean clearFirst, refreshing;
	private final String keyword;

	WorldRankLoadListener2( ActivityAppTest activity, final boolean clearFirst, final boolean refreshing, final String keyword ){
		this.activity = activity;
		this.clearFirst = clearFirst;
		this.refreshing = refreshing;
		this.keyword = keyword;
	}
	
	@Override
	public void failed() {
		activity.closeProgressDialog();
		if (refreshing)
			activity.lvRank.onRefreshComplete();
	}

	@Override
	public void successed(List data) {
		activity.closeProgressDialog();
		if (clearFirst) {
			activity.rankingItems.clear();
		}
		activity.rankingItems.addAll(data);
		activity.adapterRank.notifyDataSetChanged();

		activity.offset = activity.rankingItems.size();
		activity.lvRank .setCount(activity.offset);

		// 搜索结果提示
		if (!refreshing && data.size() == 0 && keyword != null) {
			activity.toast(R.string.str_search_error, activity);
		} else if (data.size() == 0 && activity.offset != 0) {
			activity.toast(R.string.str_no_more_data, activity);
		}
		if (refreshing) {
			activity.lvRank.onRefreshComplete();
		}
	}
}
