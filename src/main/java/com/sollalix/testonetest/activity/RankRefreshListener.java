/*
 * Pull-up refresh for the test screen's ranking list that reloads the world rank with the current
 * search text, flagged as refreshing.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.view.MyPullUpListView;

/**
 * 刷新监听
 */
final class RankRefreshListener implements MyPullUpListView.OnRefreshListener {

	final ActivityAppTest activity;

	RankRefreshListener(ActivityAppTest activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.getWorldRank(activity.etRankSearch.getText().toString(), false, false, true);
	}

}
