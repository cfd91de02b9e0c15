/*
 * Opens the detail page for a tapped row of the test result list. It passes on the row's app id, a
 * fixed result type and the activity's share flag and model info, then plays the slide-in
 * transition.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppInfo;

/**
 * 测试结果页面，点击事件监听器
 */
final class AppTestResultItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityAppTestResult activity;

	AppTestResultItemClickListener(ActivityAppTestResult activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.activity,
				ActivityAppDetail.class);
		// The position indexes appsType1 directly, so that list must be in the same order as the
		// rows shown; each entry is cast to AppInfo.
		intent.putExtra("appId", ((AppInfo) this.activity.appsType1.get(position)).getAppId());
		// Calls from this listener always send resultType 0.
		intent.putExtra("resultType", 0);
		intent.putExtra("isShare", this.activity.isShare);
		intent.putExtra("modelInfo", this.activity.modelInfo);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_out);
	}

}
