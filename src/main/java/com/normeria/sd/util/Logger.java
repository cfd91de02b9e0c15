package com.normeria.sd.util;

import android.util.Log;

/**
 * 日志，debug为true时才输出。最后一个参数为级别标记，当前未区分
 */
public class Logger {

	public static boolean debug = false;

	public static void debug(String tag, String msg, int flag) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg, int flag) {
		if (debug) {
			Log.i(tag, msg);
		}
	}

	public static void error(String tag, String msg, int flag) {
		if (debug) {
			Log.e(tag, msg);
		}
	}

	public static void log(String tag, String msg, int flag) {
		if (debug) {
			Log.w(tag, msg);
		}
	}

	public static void write(String tag, String msg, int flag) {
		log(tag, msg, flag);
	}
}
