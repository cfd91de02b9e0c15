/*
 * Receives the device model match for the app test screen. Failure clears the reset flag, stops
 * the test UI and shows a toast; success stores the model application-wide and asks the screen for
 * its model count.
 */
package com.sollalix.testonetest.activity;

import android.widget.Toast;

import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.model.ModelInfo;

final class MatchModelListener implements MatchModelHelperListener {

	final ActivityAppTest activity;

	MatchModelListener(final ActivityAppTest activity) {
		this.activity = activity;
	}
	
	@Override
	public void failed() {
		activity.isResetTest = false;
		activity.stopTestUI();
		Toast.makeText(activity.getApplicationContext(), "应用评测失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void successed(ModelInfo myModel) {
		CustomApplication.myModel = myModel;// 将当前测试机型赋给Application对象便于全局调用
		activity.getModelCount(myModel);
	}
}
