// Stand-in for the Tencent MTA statistics SDK's StatService: only the calls the app makes. Sends nothing.
package com.tencent.stat;

import android.content.Context;

public class StatService {

	public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
