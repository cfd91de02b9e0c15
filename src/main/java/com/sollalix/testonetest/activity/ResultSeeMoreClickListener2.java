/*
 * Opens the full app list from one of three see-more buttons on the multiple-test result screen.
 * It passes the model and software info and picks the starting index by button: 0, 1 or 2.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sollalix.hawkeye.R;

final class ResultSeeMoreClickListener2 implements OnClickListener
{
	final ActivityMultipleTestResult activity;

	ResultSeeMoreClickListener2(ActivityMultipleTestResult activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, ActivityAppList.class);
		intent.putExtra("modelInfo", activity.modelInfo);
		// The key is "softInto" and the receiving screen must use the same spelling.
		intent.putExtra("softInto", activity.multipleTestResult.getSoftInfo());
		// Sharing is allowed only when the screen was not reached from a rank list.
		if (activity.isFromRankList)
			intent.putExtra("isShare", false);
		else
			intent.putExtra("isShare", true);
		switch (v.getId())
		{
			case R.id.btn_seemore1:
				intent.putExtra("initIndex", 0);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
			case R.id.btn_seemore2:
				intent.putExtra("initIndex", 1);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
			case R.id.btn_seemore3:
				intent.putExtra("initIndex", 2);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
			// Any other view id builds the intent but starts nothing.
			default:
				break;
		}
	}
}
