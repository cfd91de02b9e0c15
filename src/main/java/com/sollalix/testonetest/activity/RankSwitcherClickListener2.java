/*
 * Maps taps on the app list screen's three switcher views to tabs 0, 1 and 2 through
 * switchRankList; other ids are ignored.
 */
package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.hawkeye.R;

final class RankSwitcherClickListener2 implements View.OnClickListener {

	final ActivityAppList activity;
	
	RankSwitcherClickListener2( ActivityAppList activity ){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.vSwitcher1:
			activity.switchRankList(0);
			break;
		case R.id.vSwitcher2:
			activity.switchRankList(1);
			break;
		case R.id.vSwitcher3:
			activity.switchRankList(2);
			break;
		}
	}
}
