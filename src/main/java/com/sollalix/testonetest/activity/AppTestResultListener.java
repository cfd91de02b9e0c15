/*
 * Handles the server's answer to a test result upload. Both outcomes save the shared
 * CustomApplication.appTestResult locally and then call finishReport, so the report page opens
 * even when the upload fails. Only success first copies the server's rate and test id into that
 * result.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.AppTestHelper;
import com.sollalix.testonetest.helper.TestHelperListener;
import com.sollalix.testonetest.model.TestResultData;

/**
 * 测试结果上传服务器 listener
 */
final class AppTestResultListener implements TestHelperListener {
	final ActivityAppTest activity;

	AppTestResultListener(ActivityAppTest activity) {
		this.activity = activity;
	}

	/**
	 * 上传成功，开启测试结果页面
	 * 
	 * @param testResultData
	 */
	@Override
	public final void successed(TestResultData testResultData) {
		// Rate and test id are written before saveTestResult, so the saved record carries them; on
		// failure they keep whatever values they had.
		CustomApplication.appTestResult.setKoRate(testResultData.getRate());
		CustomApplication.appTestResult
				.setTestID(testResultData.getTestId());// 带testId
		AppTestHelper.getInstance().saveTestResult(
				activity.getApplicationContext());
		activity.finishReport();
	}

	/**
	 * 上传失败，保存本地，开启测试结果页面
	 */
	@Override
	public final void failed() {
		AppTestHelper.getInstance().saveTestResult(
				activity.getApplicationContext());
		activity.finishReport();
	}

}
