/*
 * Retry handler for the test screen's timeout page: refresh reruns the action for whichPage, where
 * 0 starts the test, 1 opens the world rank and 2 searches for a PK opponent, while back does
 * nothing.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.util.NetTimeOutCallBack;

/**
 * 网络超时页面的回调接口
 */
final class NetTimeOutListener implements NetTimeOutCallBack {

	final ActivityAppTest activity;

	NetTimeOutListener( ActivityAppTest activity ) {
		this.activity = activity;
	}

	@Override
	public void back() {
	}

	@Override
	public void refresh() {
		switch (activity.whichPage) {
		case 0:
			activity.startTestUI();
			break;
		case 1:
			activity.enterWorldRank();
			break;
		case 2:
			activity.searchPKer();
			break;
		}
	}
}
