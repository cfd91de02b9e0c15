/*
 * On a successful rank list reply for the hardware test result, makes the result layout visible,
 * hands the list and total count to the activity's handleRank and scrolls to the top; failures do
 * nothing.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.RankListHelperListener;

import java.util.List;

final class ResultRankListListener implements RankListHelperListener {

	final ActivityHardwareTestResult activity;

	ResultRankListListener(final ActivityHardwareTestResult activity) {

		this.activity = activity;

	}

	@Override
	public void failed() {

	}

	@Override
	public void successed(final List list, final int allCount) {

		((LinearLayout) this.activity
				.findViewById(R.id.ll_activity_hardtest_result))
				.setVisibility(View.VISIBLE);
		this.activity.handleRank(list, allCount);
		this.activity.scrollView.scrollTo(0, 0);

	}

}
