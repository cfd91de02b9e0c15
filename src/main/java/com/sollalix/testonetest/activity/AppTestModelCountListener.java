/*
 * Handles the result of a software-info request for ActivityAppTest. On success it stores the soft
 * info in the shared CustomApplication.appTestResult and starts the upload; on failure it leaves
 * the result untouched and calls getCountDataFail.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.ModelCountHelperListener;
import com.sollalix.testonetest.model.SoftInfo;

/**
 * 请求机型软件信息后上传测试结果 listener
 */
final class AppTestModelCountListener implements ModelCountHelperListener {
	final ActivityAppTest activity;

	AppTestModelCountListener(ActivityAppTest activity) {
		this.activity = activity;
	}

	/**
	 * 获取成功后，上传测试结果
	 */
	@Override
	public final void successed(SoftInfo soft) {
		// Set before uploadTestResult is called, so the shared result already holds the soft info
		// when the upload starts.
		CustomApplication.appTestResult.setSoftInfo(soft);
		activity.uploadTestResult();
	}

	@Override
	public final void failed() {
		activity.getCountDataFail();
	}

}
