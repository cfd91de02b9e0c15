/*
 * Collects GPU test output for the OpenGL screen. Each step result for the screen's test type adds
 * its whole-number part to steps, and at the end the steps and total go back as the activity
 * result before the screen closes.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;

import com.sollalix.testonetest.performance.ITestItemResultCallback;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

final class GpuTestCallback implements ITestItemResultCallback {

	final OpenglesActivity activity;

	GpuTestCallback(OpenglesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void end(HashMap result, int totalTime) {
		LOG.e("GPU-" + activity.typeStr + "-end", String.valueOf(result));
		// 返回GPU测试总时间
		Intent intent = new Intent();
		intent.putExtra("steps", activity.steps);
		if (result != null) {
			String total = (String) result.get("total");
			// Only the text before the point is kept, e.g. "123.45" becomes "123"; the result code
			// is the screen's typeInt.
			intent.putExtra("total", total.substring(0, total.indexOf(".")));
		}
		activity.setResult(activity.typeInt, intent);
		activity.finish();
		CustomApplication.removeActivityByName(activity);
	}

	@Override
	public void step(HashMap result, int currentTime) {
		LOG.e("GPU-" + activity.typeStr + "-step", String.valueOf(result));
		if (result != null && result.containsKey(activity.typeStr)) {
			String value = (String) result.get(activity.typeStr);
			activity.steps.add(value.substring(0, value.indexOf(".")));
		}
	}
}
