/*
 * On pull-to-refresh, requests the world rank again, using the search field's current text as the
 * keyword and the flags false then true.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.view.MyPullUpListView;

final class RankPullRefreshListener implements MyPullUpListView.OnRefreshListener {

	final ActivityHardwareTest activity;

	RankPullRefreshListener(final ActivityHardwareTest activity) {

		this.activity = activity;

	}

	@Override
	public void onRefresh() {

		this.activity.getWorldRank(this.activity.etRankSearch.getText()
				.toString(), false, true);

	}

}
