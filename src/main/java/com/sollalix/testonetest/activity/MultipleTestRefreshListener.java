/*
 * On pull-to-refresh, calls getWorldRank for the rank type shown, with no keyword and the two
 * flags false then true.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.view.MyPullUpListView;

final class MultipleTestRefreshListener implements MyPullUpListView.OnRefreshListener {

	final ActivityMultipleTest activity;

	MultipleTestRefreshListener(final ActivityMultipleTest activity) {

		this.activity = activity;

	}

	@Override
	public void onRefresh() {

		this.activity.getWorldRank(null, false, true, this.activity.whichShow);

	}

}
