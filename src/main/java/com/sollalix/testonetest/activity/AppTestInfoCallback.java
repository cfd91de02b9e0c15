/*
 * Receives an app's test info for the detail screen: success hands the data to the screen to fill
 * in, and failure only closes the progress dialog.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.AppTestInfoHelperListener;
import com.sollalix.testonetest.model.AppTestInfo;

final class AppTestInfoCallback implements AppTestInfoHelperListener {

	final ActivityAppDetail activity;
	
	AppTestInfoCallback(final ActivityAppDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void failed() {
		activity.closeProgressDialog();
	}

	@Override
	public void successed(AppTestInfo data) {
		activity.fillAppTestInfo(data);
	}
}
