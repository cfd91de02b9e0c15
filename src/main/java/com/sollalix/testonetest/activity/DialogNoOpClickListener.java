/*
 * A dialog click handler that runs no code of its own; the stored activity reference is never
 * read.
 */
package com.sollalix.testonetest.activity;

import android.content.DialogInterface;

final class DialogNoOpClickListener implements DialogInterface.OnClickListener {
	final  BaseHardwareTestProcess  activity;

	DialogNoOpClickListener(BaseHardwareTestProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
