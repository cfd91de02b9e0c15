package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.util.NetTimeOutCallBack;

final class MultipleTestNetRetryListener implements NetTimeOutCallBack {

	final ActivityMultipleTest activity;

	MultipleTestNetRetryListener(final ActivityMultipleTest activity) {

		this.activity = activity;

	}

	@Override
	public void back() {

	}

	@Override
	public void refresh() {

		// A retry reloads the rank type currently shown from offset 0, with no keyword.
		this.activity.offsets[this.activity.whichShow - 1] = 0;
		this.activity.getWorldRank(null, true, false, this.activity.whichShow);

	}

}
