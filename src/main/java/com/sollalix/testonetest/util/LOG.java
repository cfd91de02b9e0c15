/*
 * Wraps android.util.Log so debug, error and info messages are written only while the shared
 * switch is on; the lowercase methods forward to the uppercase ones.
 */
package com.sollalix.testonetest.util;

import android.util.Log;

public class LOG {
	
	/**
	 * Static and mutable, and off by default, so all logging is silent until code sets it true; it
	 * is read on every call.
	 */
	public static boolean LOG_SWITCH = false;
	
	public static void D(String tag, String msg) {
		if(LOG_SWITCH){
			Log.d(tag, msg);
		}
	}
	
	public static void E(String tag, String msg) {
		if(LOG_SWITCH){
			Log.e(tag, msg);
		}
	}
	
	public static void I(String tag, String msg) {
		if(LOG_SWITCH){
			Log.i(tag, msg);
		}
	}
	
	public static void d(String tag, String msg) {
		D(tag, msg);
	}
	
	public static void e(String tag, String msg) {
		E(tag, msg);
	}
	
	public static void i(String tag, String msg) {
		I(tag, msg);
	}

}
