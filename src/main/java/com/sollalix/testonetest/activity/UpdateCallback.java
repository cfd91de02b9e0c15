/*
 * Update-check callback for the title bar menu: every outcome closes the progress dialog opened
 * before the check, and an error also shows a network timeout toast.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.net.UpdateListener;

final class UpdateCallback implements UpdateListener {

	final TitleBarMenuListener listener;

	UpdateCallback(TitleBarMenuListener listener) {
		this.listener = listener;
	}

	@Override
	public void error() {
		listener.activity.toast(R.string.net_timeout, listener.activity);
		listener.activity.closeProgressDialog();
	}

	@Override
	public void runAfterUpdate() {
		listener.activity.closeProgressDialog();
	}

	@Override
	public void runBackstage() {
		listener.activity.closeProgressDialog();
	}

	@Override
	public void runNoUpdate() {
		listener.activity.closeProgressDialog();
	}
}
