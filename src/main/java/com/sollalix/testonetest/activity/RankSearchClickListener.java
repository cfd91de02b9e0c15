/*
 * Handles the rank search buttons: the clear button empties the field, resets the offset to 0 and
 * reloads with no keyword, while the search button runs the query.
 */
package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.hawkeye.R;

final class RankSearchClickListener implements View.OnClickListener {

	final ActivityHardwareTest activity;

	RankSearchClickListener(final ActivityHardwareTest activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(final View view) {

		switch (view.getId()) {
		case R.id.iv_layout_ranklist_clear:
			this.activity.etRankSearch.setText("");
			// The offset tracks how many entries are loaded, so a fresh load must start from 0.
			this.activity.offset = 0;
			this.activity.getWorldRank(null, true, false);
			break;
		case R.id.ib_rankSearch:
			this.activity.queryWithRank();
			break;
		default:
			break;
		}

	}

}
