package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.TestResultData;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * Parses the upload result into TestResultData for the helper's listener.
 */
final class BaseTestListener implements NetHelperListener {
	final BaseTestHelper baseTestHelper;

	BaseTestListener(BaseTestHelper baseTestHelper) {
		this.baseTestHelper = baseTestHelper;
	}

	@Override
	public final void getDataSuccessed(final String baseTestHelperListener) {
		// Without a listener the result is only logged, never parsed.
		if (baseTestHelper.testHelperListener != null) {
			try {
				TestResultData result = (TestResultData) ParseHelper
						.strJSONtoObject(baseTestHelperListener, TestResultData.class);
				LOG.i("BaseTestHelper", "上传记录成功");
				baseTestHelper.testHelperListener.successed(result);
			} catch (final Exception e) {
				LOG.e("BaseTestHelper", e.toString());
				LOG.i("BaseTestHelper", "上传记录失败");
				baseTestHelper.testHelperListener.failed();
			}
		} else {
			LOG.e("AppTestHelper", "testHelperListener:null");
		}
	}

	@Override
	public final void getDataFailed() {
		if (baseTestHelper.testHelperListener != null) {
			baseTestHelper.testHelperListener.failed();
		} else {
			LOG.e("AppTestHelper", "testHelperListener:null");
		}
	}
}
