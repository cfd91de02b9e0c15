/*
 * Receives the outcome of the multiple test upload and ends the test either way. On success the
 * returned test ID and rate are first copied into the shared multiple-test result. In both cases
 * the result is saved, the helper stopped, and finishTest called on the activity.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.MultipleTestHelper;
import com.sollalix.testonetest.helper.TestHelperListener;
import com.sollalix.testonetest.model.TestResultData;

/**
 * 多功能测试完成监听
 *
 */
final class MultipleTestFinishListener implements TestHelperListener
{
	final ActivityMultipleTestProcess activity;

	MultipleTestFinishListener(ActivityMultipleTestProcess activity)
	{
		this.activity = activity;
	}

	public final void failed()
	{
		MultipleTestHelper.getInstance().saveTestResult(activity.getApplicationContext());
		MultipleTestHelper.getInstance().stopTest();
		activity.finishTest();
	}

	public final void successed(TestResultData testResultData)
	{
		CustomApplication.multipleTestResult.setTestID(testResultData.getTestId());
		CustomApplication.multipleTestResult.setKoRate(testResultData.getRate());
		// Saving comes after the ID and rate are set so the saved copy includes them.
		MultipleTestHelper.getInstance().saveTestResult(activity.getApplicationContext());
		MultipleTestHelper.getInstance().stopTest();
		activity.finishTest();
	}
}
