/*
 * Callback with two no-argument actions, back and refresh, supplied by implementers.
 */
package com.sollalix.testonetest.util;

public interface NetTimeOutCallBack {
	void back();
	void refresh();
}
