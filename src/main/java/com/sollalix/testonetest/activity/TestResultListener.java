/*
 * Finishes the hardware test report once the upload reply arrives: on success it first stores the
 * returned test id and rate in the global test result and saves it, and on failure it goes
 * straight to finishReport.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.HardwareTestHelper;
import com.sollalix.testonetest.helper.TestHelperListener;
import com.sollalix.testonetest.model.TestResultData;

final class TestResultListener implements TestHelperListener {

	final ActivityHardwareTestProcess activity;

	TestResultListener(final ActivityHardwareTestProcess activity) {

		this.activity = activity;

	}

	@Override
	public void failed() {

		this.activity.finishReport();

	}

	@Override
	public void successed(final TestResultData data) {

		CustomApplication.hardwareTestResult.setTestID(data.getTestId());
		CustomApplication.hardwareTestResult.setKoRate(data.getRate());
		HardwareTestHelper.getInstance().saveTestResult(
				this.activity.getApplicationContext());
		this.activity.finishReport();

	}

}
