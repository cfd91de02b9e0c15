/*
 * Handles the two buttons shown after a hardware test on the test-process screen. One opens the
 * hardware result screen, and the other closes this screen with a result code for its caller.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.CommonUtil;

final class HardwareResultClickListener implements OnClickListener 
{
	final ActivityMultipleTestProcess activity;

    HardwareResultClickListener(ActivityMultipleTestProcess activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.ibSeeHTResult:
				 Intent seeHardwareResult = new Intent(activity, ActivityHardwareTestResult.class);
		         // The result screen gets the release version, a flag saying it was opened from
		         // the test process, and the shared hardware result kept in CustomApplication.
		         seeHardwareResult.putExtra("releaseVer", CommonUtil.getReleaseVer());
		         seeHardwareResult.putExtra("isFromTestProcess", true);
		         seeHardwareResult.putExtra("testResult", CustomApplication.hardwareTestResult);
		         activity.startActivity(seeHardwareResult);
		         activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
			case R.id.ibSeeHTRank:
				// Code 779 goes back to the activity that started this one, and it has to be set
				// before finish() to be delivered.
				activity.setResult(779);
				activity.finish();
				activity.overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
				break;
		}
	}
}
