/*
 * Handles the result of searching for a hardware-test opponent: on success it stores the opponent
 * on the activity and starts the match, and on failure it shows a timeout toast.
 */
package com.sollalix.testonetest.activity;

import android.widget.Toast;

import com.sollalix.testonetest.helper.PKerListener;
import com.sollalix.testonetest.model.HardwareTestPKer;

final class HardwarePKerListener implements PKerListener {

	final ActivityHardwareTest activity;

	HardwarePKerListener(final ActivityHardwareTest activity) {

		this.activity = activity;

	}

	@Override
	public void failed() {

		Toast.makeText(this.activity.getApplicationContext(), "搜索PK对手超时",
				Toast.LENGTH_LONG).show();
		// After the toast, the flipper shows child 2.
		this.activity.viewFlipper.setDisplayedChild(2);

	}

	@Override
	public void successed(final Object object) {

		this.activity.hardwareTestPKer = (HardwareTestPKer) object;
		this.activity.fundPkerAndReady2PK(this.activity.hardwareTestPKer);

	}

}
