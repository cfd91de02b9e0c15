/*
 * Receives the outcome of the hardware test upload. On success it copies the returned test ID and
 * rate into the shared hardware result before saving it, and on failure it saves the result
 * unchanged. Both paths then stop the multiple test helper.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.HardwareTestHelper;
import com.sollalix.testonetest.helper.MultipleTestHelper;
import com.sollalix.testonetest.helper.TestHelperListener;
import com.sollalix.testonetest.model.TestResultData;

/**
 * 硬件测试完成监听
 *
 */
final class HardwareTestFinishListener implements TestHelperListener
{
	final ActivityMultipleTestProcess activity;

	HardwareTestFinishListener(ActivityMultipleTestProcess activity)
	{
		this.activity = activity;
	}

	public final void failed()
	{
		HardwareTestHelper.getInstance().saveTestResult(activity.getApplicationContext());
		MultipleTestHelper.getInstance().stopTest();
	}

	public final void successed(TestResultData testResultData)
	{
		// ID and rate are written before saveTestResult so the saved record carries them.
		CustomApplication.hardwareTestResult.setTestID(testResultData.getTestId());
		CustomApplication.hardwareTestResult.setKoRate(testResultData.getRate());
		HardwareTestHelper.getInstance().saveTestResult(activity.getApplicationContext());
		MultipleTestHelper.getInstance().stopTest();
	}
}
