package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;

/**
 * The upload response is only logged, and failures are ignored.
 */
final class UpLoadAppInfosListener implements NetHelperListener {
	final UpLoadAppInfosHelper upLoadAppInfosHelper;

	UpLoadAppInfosListener(UpLoadAppInfosHelper upLoadAppInfosHelper) {
		this.upLoadAppInfosHelper = upLoadAppInfosHelper;
	}

	@Override
	public final void getDataSuccessed(final String response, int taskId) {
		LOG.i("result", "UpLoadAppInfosHelper:" + response);
	}

	@Override
	public final void getDataFailed(int taskId) {

	}
}
