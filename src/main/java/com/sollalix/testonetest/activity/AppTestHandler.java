/*
 * Handles app test messages for the test screen, but only while the test helper reports a test in
 * progress. Code 200 opens the result page, 201 shows an error toast and the no-result screen with
 * type 2, and 202 opens that screen with type 1.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.AppTestHelper;

/**
 * 接收消息，处理消息
 */
final class AppTestHandler extends Handler {
	final ActivityAppTest activity;
	
	AppTestHandler( ActivityAppTest activity ){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The reset flag is cleared for every message, even one that is ignored because no test is
		// running.
		activity.isResetTest = false;
		if (AppTestHelper.getInstance().isTestingNow()) {
			switch (msg.what) {
			case 200: // 结束
				activity.gotoResultPage(CustomApplication.appTestResult);
				break;
			case 201: // 出错
				activity.toast(R.string.str_match_model_error, activity);
				Intent intent = new Intent(activity, ActivityAppTestNoResult.class);
				intent.putExtra("type", 2);
				activity.startActivityForResult(intent, 0);
				activity.overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				break;
			case 202:
				Intent intent2 = new Intent(activity,ActivityAppTestNoResult.class);
				intent2.putExtra("type", 1);
				activity.startActivityForResult(intent2, 0);
				activity.overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				break;
			default:
				break;
			}
		}
	}
}
