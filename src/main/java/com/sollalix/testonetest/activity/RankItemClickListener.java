/*
 * Passes the tapped position in the hardware rank list to the activity, so it shows the details of
 * that ranking entry.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.widget.AdapterView;

final class RankItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityHardwareTest activity;

	RankItemClickListener(final ActivityHardwareTest activity) {

		this.activity = activity;

	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		this.activity.showRankItemDetails(position);

	}

}
