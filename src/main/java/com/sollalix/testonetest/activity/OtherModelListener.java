/*
 * Receives other-model batches and release-version lists for ActivityAppTestNoResult. Each model
 * batch is appended to otherModelInfos, the adapter is notified, and listOffset becomes the new
 * total. The refresh flag given to the constructor decides whether onRefreshComplete is called.
 * This happens on success and on failure alike.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.MatchOtherModelHelperListener;
import com.sollalix.testonetest.model.http.WorldRankingItem;

import java.util.List;

/**
 * 获取符合相似配置机型名单，以及版本名单 listener
 */
final class OtherModelListener implements MatchOtherModelHelperListener {
	final ActivityAppTestNoResult activity;

	private final boolean refresh;

	OtherModelListener(ActivityAppTestNoResult activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public final void getOtherModelInfo(List<WorldRankingItem> otherModelInfos) {
		this.activity.otherModelInfos.addAll(otherModelInfos);
		this.activity.listAdapter.notifyDataSetChanged();
		// Example: 20 items already loaded plus a batch of 10 gives listOffset 30. It stays 0
		// while nothing has loaded, which NoResultClickListener checks.
		this.activity.listOffset = this.activity.otherModelInfos.size();
		this.activity.lv.setCount(activity.listOffset);
		if (refresh)
			this.activity.lv.onRefreshComplete();
	}

	@Override
	public final void failed() {
		if (refresh)
			this.activity.lv.onRefreshComplete();
	}

	@Override
	public final void successed(List<String> releaseVers) {
		// Appends to releaseVers and keeps entries that were already there.
		activity.releaseVers.addAll(releaseVers);
	}

}
