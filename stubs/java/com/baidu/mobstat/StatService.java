// Stand-in for the Baidu mobile statistics SDK's StatService: only the calls the app makes. Sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
