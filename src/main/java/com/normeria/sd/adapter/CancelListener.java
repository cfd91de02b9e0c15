/*
 * Dialog button listener that only dismisses its dialog.
 */
package com.normeria.sd.adapter;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
