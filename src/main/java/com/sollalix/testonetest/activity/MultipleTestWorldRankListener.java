/*
 * Carries the parameters of one world rank request so its reply can be applied. It closes the
 * progress dialog on either outcome. On success it passes the list, the stored flags, the keyword
 * and the rank type to updateWorldRankingList; on failure it ends a pull refresh if one was
 * running.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.WorldRankHelperListener;

import java.util.List;

final class MultipleTestWorldRankListener implements WorldRankHelperListener {

	final ActivityMultipleTest activity;
	private final boolean clearList;
	private final boolean pullRefresh;
	private final String keyword;
	private final int rankType;

	MultipleTestWorldRankListener(final ActivityMultipleTest activity,
			final boolean clearList, final boolean pullRefresh,
			final String keyword, final int rankType) {

		this.activity = activity;
		this.clearList = clearList;
		this.pullRefresh = pullRefresh;
		this.keyword = keyword;
		this.rankType = rankType;

	}

	@Override
	public void failed() {

		this.activity.closeProgressDialog();
		if (this.pullRefresh) {
			this.activity.listView.onRefreshComplete();
		}

	}

	@Override
	public void successed(final List list) {

		this.activity.closeProgressDialog();
		this.activity.updateWorldRankingList(this.clearList, list,
				this.pullRefresh, this.keyword, this.rankType);

	}

}
