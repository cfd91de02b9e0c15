/*
 * Network-timeout dialog button that forwards any click to back() on the owner's
 * netTimeOutCallBack, ignoring which button fired.
 */
package com.sollalix.testonetest.util;

import android.content.DialogInterface;

final class NetTimeOutBackListener implements DialogInterface.OnClickListener {
	final DialogUtils dialogUtils;

	NetTimeOutBackListener(DialogUtils utils) {
		dialogUtils = utils;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialogUtils.netTimeOutCallBack.back();
	}
}
