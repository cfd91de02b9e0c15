/*
 * Opens the detail screen for a tapped app in the second grid, sending its app ID, result type 1,
 * the share flag and the model info.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppInfo;

final class Type2AppItemClickListener implements OnItemClickListener
{
	final ActivityMultipleTestResult activity;

	Type2AppItemClickListener(ActivityMultipleTestResult activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, ActivityAppDetail.class);
		// position indexes appsType2, the list behind gvApps2's adapter, so the two must hold the
		// same items in the same order.
		intent.putExtra("appId", ((AppInfo) activity.appsType2.get(position)).getAppId());
		intent.putExtra("resultType", 1);
		intent.putExtra("isShare", activity.isShare);
		intent.putExtra("modelInfo", activity.modelInfo);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
	}
}
