/*
 * Item click handler for the app list that opens the detail screen for the tapped app with a
 * slide-in animation. It passes the app's id and test result, plus the list screen's model info
 * and share flag.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.ApplistAdapter;
import com.sollalix.testonetest.model.AppInfo;

final class AppItemClickListener implements ApplistAdapter.OnItemClickListener {

	final ActivityAppList activity;
	
	AppItemClickListener( ActivityAppList activity ){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AppInfo goto_appInfo) {
		Intent intent = new Intent(activity, ActivityAppDetail.class);
		intent.putExtra("appId", goto_appInfo.getAppId());
		intent.putExtra("modelInfo", activity.modelInfo);
		intent.putExtra("resultType", goto_appInfo.getResult());
		intent.putExtra("isShare", activity.isShare);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
	}

}
