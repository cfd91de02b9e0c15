package com.sollalix.testonetest.helper;

/**
 * Collects the app info off the main thread, then signals the handler.
 */
final class UpLoadAppInfosThread extends Thread {
	final UpLoadAppInfosHelper upLoadAppInfosHelper;

	UpLoadAppInfosThread(UpLoadAppInfosHelper upLoadAppInfosHelper) {
		this.upLoadAppInfosHelper = upLoadAppInfosHelper;
	}

	@Override
	public final void run() {
		this.upLoadAppInfosHelper.getInstallAppHelper.help();
		// Sent only after help() returns, so the handler reads complete lists.
		this.upLoadAppInfosHelper.handler.sendEmptyMessage(0);
		super.run();
	}
}
