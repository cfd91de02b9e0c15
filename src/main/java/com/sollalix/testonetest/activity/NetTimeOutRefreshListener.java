/*
 * Retry action for the network timeout dialog of the hardware test: on page 1 it reopens the world
 * rank, on page 2 it searches for an opponent again, and on other pages it does nothing.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.util.NetTimeOutCallBack;

final class NetTimeOutRefreshListener implements NetTimeOutCallBack {

	final ActivityHardwareTest activity;

	NetTimeOutRefreshListener(final ActivityHardwareTest activity) {

		this.activity = activity;

	}

	@Override
	public void back() {

	}

	@Override
	public void refresh() {

		switch (this.activity.whichPage) {
		case 1:
			this.activity.enterWorldRank();
			break;
		case 2:
			this.activity.searchPKer();
			break;
		default:
			break;
		}

	}

}
