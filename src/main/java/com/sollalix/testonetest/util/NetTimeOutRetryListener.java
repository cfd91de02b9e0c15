/*
 * Network-timeout dialog button that calls refresh() on the owner's netTimeOutCallBack, regardless
 * of which button index is delivered.
 */
package com.sollalix.testonetest.util;

import android.content.DialogInterface;

final class NetTimeOutRetryListener implements DialogInterface.OnClickListener {
	final DialogUtils dialogUtils;

	NetTimeOutRetryListener(DialogUtils utils) {
		dialogUtils = utils;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialogUtils.netTimeOutCallBack.refresh();
	}
}
