/*
 * Handles the two action buttons of the PK screen. One switches the view to the PK list under a
 * new title, and the other opens the share screen with the PK details.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sollalix.hawkeye.R;

final class PkActionClickListener implements OnClickListener
{
	final ActivityPK activity;

	PkActionClickListener(ActivityPK activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_seePkList:
				// tv01 is hidden before the list is shown.
				activity.tv01.setVisibility(View.GONE);
				activity.tvTitle.setText(activity.getString(R.string.str_pklist));
				activity.showPKList();
				break;
			case R.id.btn_activitypk_share:
				Intent intent = new Intent(activity, ActivityShare.class);
				// The share screen gets a flag marking it as opened from PK, plus the result code,
				// the opponent name, both scores and the test type.
				intent.putExtra("isFromPK", true);
				intent.putExtra("pkResult", activity.pkResult);
				intent.putExtra("pkerName", activity.pkerName);
				intent.putExtra("myScore", activity.myScore);
				intent.putExtra("pkerScore", activity.pkerScore);
				intent.putExtra("testType", activity.testType);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
		}
	}
}
