/*
 * Receives the result of loading one app's details for the detail screen. On failure it closes the
 * progress dialog, leaves the screen with a slide-out animation and shows a toast; on success it
 * stores the first list item and fills the UI.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.AppInfoHelperListener;
import com.sollalix.testonetest.model.AppInfo;

import java.util.List;

final class AppDetailLoadListener implements AppInfoHelperListener {
	final ActivityAppDetail activity;
	
	AppDetailLoadListener( ActivityAppDetail activity ){
		this.activity = activity;
	}
	
	@Override
	public void failed() {
		activity.closeProgressDialog();
		activity.finish();
		activity.overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
		activity.toast(R.string.str_loading_data_failed, activity);
	}

	@Override
	public void successed(List data) {
		activity.appInfo = (AppInfo) data.get(0);
		activity.fillAppDetailUI();
	}
}
