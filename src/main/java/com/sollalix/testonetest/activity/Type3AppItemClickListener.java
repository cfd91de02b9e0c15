/*
 * Opens the detail screen for a tapped app in the third grid, sending its app ID, result type 2,
 * the share flag and the model info.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppInfo;

final class Type3AppItemClickListener implements OnItemClickListener
{
	final ActivityMultipleTestResult activity;

	Type3AppItemClickListener(ActivityMultipleTestResult activity)
	{
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, ActivityAppDetail.class);
		// position indexes appsType3, the list behind gvApps3's adapter, so the two must hold the
		// same items in the same order.
		intent.putExtra("appId", ((AppInfo) activity.appsType3.get(position)).getAppId());
		intent.putExtra("resultType", 2);
		intent.putExtra("isShare", activity.isShare);
		intent.putExtra("modelInfo", activity.modelInfo);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
	}
}
