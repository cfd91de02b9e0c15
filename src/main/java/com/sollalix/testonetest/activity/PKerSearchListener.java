/*
 * Receives the PK opponent search result for the test screen. Failure shows a timeout toast and
 * flipper child 2; success stores the opponent and hands it to the screen to get ready.
 */
package com.sollalix.testonetest.activity;

import android.widget.Toast;

import com.sollalix.testonetest.helper.PKerListener;
import com.sollalix.testonetest.model.AppTestPKer;

final class PKerSearchListener implements PKerListener {

	final ActivityAppTest activity;

	PKerSearchListener(ActivityAppTest activity) {
		this.activity = activity;
	}

	@Override
	public void failed() {
		Toast.makeText(activity.getApplicationContext(), "搜索PK对手超时", Toast.LENGTH_LONG).show();
		activity.viewFlipper.setDisplayedChild(2);
	}

	@Override
	public void successed(Object obj) {
		AppTestPKer pker = (AppTestPKer) obj;
		activity.appTestPKer = pker;
		activity.fundPkerAndReady2PK(pker);
	}
}
