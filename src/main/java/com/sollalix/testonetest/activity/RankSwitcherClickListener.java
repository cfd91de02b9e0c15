/*
 * Switches the multiple test ranking between its three tabs. Each button sets whichShow and calls
 * switchRankList with the tab's page index. If the network is up, it loads that ranking only when
 * its list is still empty; if not, it shows the network error dialog. Finally it points the shared
 * list view at the matching adapter.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.net.NetHelper;

final class RankSwitcherClickListener implements View.OnClickListener {

	final ActivityMultipleTest activity;

	RankSwitcherClickListener(final ActivityMultipleTest activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {
		case R.id.vRankSwitcherM:

			// Indices run in opposite orders: this tab is whichShow 3, page 0 and adapter 2, so
			// the adapter index is always whichShow minus 1.
			this.activity.whichShow = 3;
			this.activity.switchRankList(0);
			if (NetHelper.networkState(
					this.activity.getApplicationContext())) {
				if (this.activity.rankMultipleList.size() <= 0) {
					this.activity.getWorldRank(null, true, false,
							this.activity.whichShow);
				}
			} else {
				this.activity.dialogUtils
						.showNetErrorDialog(this.activity);
			}

			this.activity.listView.setAdapter((BaseAdapter) this.activity.adapters
					.get(2));

			break;
		case R.id.vRankSwitcherH:

			this.activity.whichShow = 2;
			this.activity.switchRankList(1);
			if (NetHelper.networkState(
					this.activity.getApplicationContext())) {
				if (this.activity.rankHardwareList.size() <= 0) {
					this.activity.getWorldRank(null, true, false,
							this.activity.whichShow);
				}
			} else {
				this.activity.dialogUtils
						.showNetErrorDialog(this.activity);
			}

			this.activity.listView.setAdapter((BaseAdapter) this.activity.adapters
					.get(1));

			break;
		case R.id.vRankSwitcherA:
			this.activity.whichShow = 1;
			this.activity.switchRankList(2);
			if (NetHelper.networkState(
					this.activity.getApplicationContext())) {
				if (this.activity.rankAppList.size() <= 0) {
					// Unlike the other two tabs, the app tab's first load passes false as the
					// second flag.
					this.activity.getWorldRank(null, false, false,
							this.activity.whichShow);
				}
			} else {
				this.activity.dialogUtils
						.showNetErrorDialog(this.activity);
			}

			this.activity.listView.setAdapter((BaseAdapter) this.activity.adapters
					.get(0));
			break;
		default:
			break;
		}

	}

}
