/*
 * Continues the hardware test upload after a device model lookup: on success it records the model
 * globally, attaches it to the stored test result and saves that result before uploading; on
 * failure it uploads without the model.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.HardwareTestHelper;
import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.model.ModelInfo;

final class ModelMatchListener implements MatchModelHelperListener {

	final ActivityHardwareTestProcess activity;

	ModelMatchListener(final ActivityHardwareTestProcess activity) {

		this.activity = activity;

	}

	@Override
	public void failed() {

		this.activity.uploadTestResult();

	}

	@Override
	public void successed(final ModelInfo myModel) {

		CustomApplication.myModel = myModel;
		CustomApplication.hardwareTestResult
				.setModelInfo(CustomApplication.myModel);
		HardwareTestHelper.getInstance().saveTestResult(
				this.activity.getApplicationContext());
		this.activity.uploadTestResult();

	}

}
