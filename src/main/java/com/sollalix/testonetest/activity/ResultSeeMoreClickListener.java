/*
 * Opens ActivityAppList from one of three "see more" buttons on the result page. Each button's id
 * picks the starting index, 0, 1 or 2. Sharing is turned off when the page was reached from the
 * rank list and turned on otherwise.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;

import com.sollalix.hawkeye.R;

/**
 * 查看更多按钮监听器
 */
final class ResultSeeMoreClickListener implements View.OnClickListener {
	final ActivityAppTestResult activity;

	ResultSeeMoreClickListener(ActivityAppTestResult activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent appsIntent = new Intent(this.activity,
				ActivityAppList.class);
		appsIntent.putExtra("modelInfo", this.activity.modelInfo);
		// The key is spelled "softInto", and the receiving page has to read it under that exact
		// spelling.
		appsIntent.putExtra("softInto", this.activity.appTestResult.getSoftInfo());
		
		// 判断是否是查分，是，关闭分享
		if (this.activity.isFromRankList) {
			appsIntent.putExtra("isShare",false);
		} else {// 否，开启分享
			appsIntent.putExtra("isShare", true);
		}
		// The intent is built before the switch; a view id other than the three buttons builds it
		// but never starts an activity.
		switch (v.getId()) {
		case R.id.btn_seemore1:
			appsIntent.putExtra("initIndex", 0);
			this.activity.startActivity(appsIntent);
			this.activity.overridePendingTransition(
					R.anim.base_slide_right_in, R.anim.base_slide_out);
			break;
		case R.id.btn_seemore2:
			appsIntent.putExtra("initIndex", 1);
			this.activity.startActivity(appsIntent);
			this.activity.overridePendingTransition(
					R.anim.base_slide_right_in, R.anim.base_slide_out);
			break;
		case R.id.btn_seemore3:
			appsIntent.putExtra("initIndex", 2);
			this.activity.startActivity(appsIntent);
			this.activity.overridePendingTransition(
					R.anim.base_slide_right_in, R.anim.base_slide_out);
			break;
		default:
			break;
		}

	}

}
