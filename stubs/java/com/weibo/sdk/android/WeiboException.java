// Stand-in for the Sina Weibo Android SDK's WeiboException (old com.weibo.sdk.android API): the
// message and the platform's error code.
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private final int statusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
