// Stand-in for the Testin crash and analytics SDK's TestinAgent: only the calls the app makes. Sends nothing.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {

	public static void init(Context context, String appKey) {
	}

	public static void onResume(Context context) {
	}

	public static void onStop(Context context) {
	}
}
