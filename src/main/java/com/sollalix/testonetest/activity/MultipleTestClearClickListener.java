/*
 * Click handler for the rank search clear button: it empties the search box and reloads the rank
 * type shown, with no keyword; other view ids are ignored.
 */
package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.hawkeye.R;

final class MultipleTestClearClickListener implements View.OnClickListener {

	final ActivityMultipleTest activity;

	MultipleTestClearClickListener(final ActivityMultipleTest activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {
		case R.id.iv_layout_ranklist_clear:

			this.activity.editText.setText("");
			this.activity.getWorldRank(null, true, false,
					this.activity.whichShow);
			break;
		default:
			break;
		}

	}

}
