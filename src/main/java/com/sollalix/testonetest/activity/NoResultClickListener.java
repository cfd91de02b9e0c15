/*
 * Handles the two buttons on the no-result page. "See others" needs a network connection. If type
 * is 1 it opens the version chooser; otherwise it switches vf to child 1 and loads other models.
 * "Test hardware" ends the activity with result code 202.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.net.NetHelper;

/**
 * 无测试结果页面按钮监听器
 */
final class NoResultClickListener implements View.OnClickListener {
	final ActivityAppTestNoResult activity;

	NoResultClickListener(ActivityAppTestNoResult activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibSeeOthers:
			if (NetHelper.networkState(activity.getApplicationContext())) {
				if (activity.type == 1) {
					activity.chooseReleaseVer();
				} else {
					activity.vf.setDisplayedChild(1);
					// listOffset is 0 only until the first batch of other models has arrived, so
					// coming back to this view does not load the first batch again.
					if (activity.listOffset == 0) {
						activity.getOtherModel(false);
					}
				}
			} else {
				Toast.makeText(activity.getApplicationContext(),
						activity.getString(R.string.net_error), Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.ibToTestHardware:
			// The caller receives 202 through onActivityResult.
			activity.setResult(202);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
