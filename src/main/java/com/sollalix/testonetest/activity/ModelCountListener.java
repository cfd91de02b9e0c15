/*
 * Passes the model-count result to the test-process screen. Success stores the software info in
 * the shared multiple-test result and continues the app test, and failure marks the app test as
 * failed.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.ModelCountHelperListener;
import com.sollalix.testonetest.model.SoftInfo;

/**
 * 型号统计监听
 *
 */
final class ModelCountListener implements ModelCountHelperListener
{
	final ActivityMultipleTestProcess activity;

	ModelCountListener(ActivityMultipleTestProcess activity)
	{
		this.activity = activity;
	}

	public final void failed()
	{
		activity.appTestFail();
	}

	public final void successed(SoftInfo softInfo)
	{
		CustomApplication.multipleTestResult.setSoftInfo(softInfo);
		activity.appTestSuccess();
	}
}
