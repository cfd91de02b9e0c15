/*
 * A pull-up on the other-models list calls getOtherModel with true, so this load is treated as a
 * refresh.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.view.MyPullUpListView;

/**
 * 其他机型页面，刷新监听，拉取更多listener
 */
final class ReleaseRefreshListener implements MyPullUpListView.OnRefreshListener {
	final ActivityAppTestNoResult activity;

	ReleaseRefreshListener(ActivityAppTestNoResult activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.getOtherModel(true);
	}

}
