// Stand-in for the Flurry analytics SDK's FlurryAgent (old session API): only the calls the app makes. Sends nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	public static void setReportLocation(boolean reportLocation) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
