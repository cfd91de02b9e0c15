/*
 * Dialog button handler that opens the system wireless settings screen through the stored context.
 */
package com.sollalix.testonetest.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsListener implements DialogInterface.OnClickListener {
	final DialogUtils dialogUtils;
	private final Context context;

	WirelessSettingsListener(DialogUtils utils, Context context) {
		dialogUtils = utils;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Uses a plain startActivity, so unlike the location settings handler no result comes back
		// and no Activity cast is needed.
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
