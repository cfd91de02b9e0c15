/*
 * Fetches software info for another model picked on the no-result page. On success it builds a new
 * AppTestResult from that soft info and the ModelInfo given to the constructor, then opens
 * ActivityAppTestResult with the "miss" flag set. On failure it only shows a toast.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.ModelCountHelperListener;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.SoftInfo;

/**
 * 获取机型软件信息 listener
 */
final class ModelSoftInfoListener implements ModelCountHelperListener {
	final ActivityAppTestNoResult activity;
	private final ModelInfo modelInfo;

	ModelSoftInfoListener(ActivityAppTestNoResult acitivity,
			ModelInfo modelInfo) {
		this.activity = acitivity;
		this.modelInfo = modelInfo;
	}

	/**
	 * 获取成功后，开启测试结果页面
	 */
	@Override
	public final void successed(SoftInfo soft) {
		// A new instance is used rather than CustomApplication.appTestResult, so the device's own
		// shared result is not overwritten by another model's data.
		AppTestResult appTestResult = new AppTestResult();
		appTestResult.setSoftInfo(soft);
		appTestResult.setModelInfo(modelInfo);
		Intent intent = new Intent(this.activity,
				ActivityAppTestResult.class);
		intent.putExtra("miss", true);
		// The whole result object goes into the extras; the result page gets both the soft info
		// and the model info from it.
		intent.putExtra("testResult", appTestResult);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_out);
	}

	@Override
	public final void failed() {
		this.activity.toast("该版本详细信息失败", activity);
	}
}
