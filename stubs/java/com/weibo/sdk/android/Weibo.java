// Stand-in for the Sina Weibo Android SDK's Weibo (old com.weibo.sdk.android API): only the calls the
// app makes. Holds the app key and redirect address it was given; signs nobody in by itself.
package com.weibo.sdk.android;

public class Weibo {

	private static Weibo mInstance;
	public String appKey;
	public String redirectUrl;

	public static Weibo getInstance(String appKey, String redirectUrl) {
		if (mInstance == null) {
			mInstance = new Weibo();
		}
		mInstance.appKey = appKey;
		mInstance.redirectUrl = redirectUrl;
		return mInstance;
	}
}
