/*
 * Dialog button handler keeping its DialogUtils owner; any click, whatever the button, closes the
 * clicked dialog.
 */
package com.sollalix.testonetest.util;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final DialogUtils dialogUtils;
	
	DialogDismissListener(DialogUtils utils){
		dialogUtils=utils;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
