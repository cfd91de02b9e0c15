// Stand-in for the Crittercism crash reporter: only the call the app makes. Sends nothing.
package com.crittercism.app;

import android.content.Context;

public class Crittercism {

	public static void initialize(Context context, String appId) {
	}
}
