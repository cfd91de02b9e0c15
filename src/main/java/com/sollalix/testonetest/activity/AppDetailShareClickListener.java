/*
 * Share button handler for the app detail screen that builds a summary from the install, uninstall
 * and run status views, then starts the share screen with it, the app name and version, and the
 * result type.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;

import com.sollalix.hawkeye.R;

final class AppDetailShareClickListener implements View.OnClickListener {

	final ActivityAppDetail activity;
	
	AppDetailShareClickListener( ActivityAppDetail activity ){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib:
			// Nothing happens until the app details have loaded and appInfo is set.
			if (activity.appInfo != null) {
				StringBuffer sb = new StringBuffer();
				// The summary begins with a comma and 上 and joins the three statuses with commas,
				// e.g. statuses A, B and C give "，上A，B，C".
				sb.append("，上");
				sb.append(activity.tvInstallStatus.getText().toString());
				sb.append("，");
				sb.append(activity.tvUninstallStatus.getText().toString()).append("，");
				sb.append(activity.tvRunStatus.getText().toString());
				Intent intent1 = new Intent(activity, ActivityShare.class);
				intent1.putExtra("testType", 1);
				intent1.putExtra("appName", activity.appInfo.getAppName());
				intent1.putExtra("appVersion", activity.appInfo.getAppVersion());
				intent1.putExtra("appType", activity.resultType);
				intent1.putExtra("appInfo", sb.toString());
				activity.startActivity(intent1);
				activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
			}
			break;
		}
	}
}
