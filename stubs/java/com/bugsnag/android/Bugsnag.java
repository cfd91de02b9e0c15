// Stand-in for the Bugsnag Android crash reporter (2.x API): only the calls the app makes. Sends nothing.
package com.bugsnag.android;

import android.content.Context;

public class Bugsnag {

	public static void register(Context context, String apiKey) {
	}

	public static void notify(Throwable exception) {
	}
}
