/*
 * Routes a tap on the shared rank list to the detail view for the rank type shown: whichShow 3
 * opens a multiple-test item, 2 a hardware rank item and 1 an app item; other values do nothing.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.widget.AdapterView;

final class MultipleTestItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityMultipleTest activity;

	MultipleTestItemClickListener(final ActivityMultipleTest activity) {

		this.activity = activity;

	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		switch (this.activity.whichShow) {
		case 3:
			this.activity.showMultiItemDetail(position);
			break;
		case 2:
			this.activity.showHardRankItemDetails(position);
			break;
		case 1:

			this.activity.showAppItemDetail(position);
			break;

		default:
			break;
		}

	}

}
