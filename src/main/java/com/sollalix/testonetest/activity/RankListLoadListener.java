/*
 * Receives the rank list for the multiple-test result screen. It shows the result layout, passes
 * the list and its type to handleRank, and scrolls back to the top. Failures are ignored and leave
 * the layout hidden as it was.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.RankListHelperListener;

import java.util.List;

final class RankListLoadListener implements RankListHelperListener {
	final ActivityMultipleTestResult activity;

	RankListLoadListener(ActivityMultipleTestResult activity) {
		this.activity = activity;
	}

	public final void failed() {
	}

	public final void successed(List list, int type) {
		((LinearLayout) activity.findViewById(R.id.ll_activity_multipletest_result)).setVisibility(View.VISIBLE);
		activity.handleRank(list, type);
		activity.scrollView.scrollTo(0, 0);
	}
}
