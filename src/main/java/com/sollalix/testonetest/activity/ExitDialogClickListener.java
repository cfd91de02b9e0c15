/*
 * Stops the running hardware test and returns to MainActivity: it clears isTesting and sets
 * isStop, the flags the progress thread and result callbacks poll, then finishes this activity.
 */
package com.sollalix.testonetest.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollalix.hawkeye.R;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final BaseHardwareTestProcess activity;

	ExitDialogClickListener(BaseHardwareTestProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CustomApplication.isTesting = false;
		BaseHardwareTestProcess.isStop = true;
		activity.finish();
		Intent intentExit = new Intent(activity, MainActivity.class);

		// testType 1, 2 and 3 map to current_index 2, 1 and 0; for any other testType no
		// MainActivity is started, though the slide transition is still applied.
		if (activity.testType == 1) {
			intentExit.putExtra("current_index", 2);
			activity.startActivity(intentExit);

		} else if (activity.testType == 2) {
			intentExit.putExtra("current_index", 1);
			activity.startActivity(intentExit);

		} else if (activity.testType == 3) {
			intentExit.putExtra("current_index", 0);
			activity.startActivity(intentExit);
		}
		activity.overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
	}
}
