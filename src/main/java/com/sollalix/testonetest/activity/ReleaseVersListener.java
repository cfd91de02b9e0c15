/*
 * Fills the activity's release-version list. Only the version-list success callback does anything;
 * the other-model and failure callbacks are empty.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.MatchOtherModelHelperListener;
import com.sollalix.testonetest.model.http.WorldRankingItem;

import java.util.List;

/**
 * 获取版本名单 listener
 */
final class ReleaseVersListener implements MatchOtherModelHelperListener {
	final ActivityAppTestNoResult activity;

	ReleaseVersListener(ActivityAppTestNoResult activity) {
		this.activity = activity;
	}

	@Override
	public final void getOtherModelInfo(List<WorldRankingItem> otherModelInfos) {
	}

	@Override
	public final void failed() {
	}

	@Override
	public final void successed(List<String> releaseVers) {
		// Appends without clearing, so entries from earlier calls stay in the list.
		activity.releaseVers.addAll(releaseVers);
	}

}
