/*
 * Dialog button handler that opens the system location-source settings screen through the stored
 * context.
 */
package com.sollalix.testonetest.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsListener implements DialogInterface.OnClickListener {
	final DialogUtils dialogUtils;
	
	private final Context context;
	
	LocationSettingsListener(DialogUtils utils,Context context){
		dialogUtils=utils;
		this.context = context;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// The context is cast to Activity, so it must be one or the click throws
		// ClassCastException; request code 0 tags the returning result.
		Intent intent = new Intent();
		// 系统默认的action，用来打开位置信息设置界面
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		((Activity) context).startActivityForResult(intent, 0);
	}
}
