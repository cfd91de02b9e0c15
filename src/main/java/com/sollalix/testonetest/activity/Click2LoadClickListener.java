/*
 * Tap-to-load handler for the app list screen that shows the loading child of the current tab's
 * flipper and requests that tab from its offset.
 */
package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.hawkeye.R;

final class Click2LoadClickListener implements View.OnClickListener {

	final ActivityAppList activity;
	
	Click2LoadClickListener( ActivityAppList activity ){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.ll_click2load:
			activity.viewFlippers.get(activity.initIndex).setDisplayedChild(1);
			// Each case makes the same call; an initIndex outside 0 to 2 shows the loading child
			// but loads nothing.
			switch (activity.initIndex) {
			case 0:
				activity.getAppList(activity.initIndex, activity.offsets[activity.initIndex], false);
				break;
			case 1:
				activity.getAppList(activity.initIndex, activity.offsets[activity.initIndex], false);
				break;
			case 2:
				activity.getAppList(activity.initIndex, activity.offsets[activity.initIndex], false);
				break;
			}
			break;
		}
	}
}
