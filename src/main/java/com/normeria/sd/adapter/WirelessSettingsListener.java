/*
 * Dialog button listener that dismisses its dialog and then opens the system wireless settings
 * through the adapter's static activity.
 */
package com.normeria.sd.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		AppListAdapter.activity.startActivity(intent);
	}
};
