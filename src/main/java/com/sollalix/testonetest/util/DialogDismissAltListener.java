/*
 * Dialog button handler that simply dismisses the clicked dialog, whichever button index arrives.
 */
package com.sollalix.testonetest.util;

import android.content.DialogInterface;

final class DialogDismissAltListener implements DialogInterface.OnClickListener {
	final DialogUtils dialogUtils;
	
	DialogDismissAltListener(DialogUtils utils){
		dialogUtils=utils;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
