// Stand-in for the Sina Weibo Android SDK's SsoHandler (old com.weibo.sdk.android API). The sign-in
// service is not rebuilt: authorize() signs in at once and answers through the caller's listener
// with a fresh token ("access_token", random) and its lifetime in seconds ("expires_in"), as the
// Weibo client would after the user agreed. authorizeCallBack() has nothing left to deliver.
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {

	private static final String EXPIRES_IN = String.valueOf(30 * 24 * 3600);

	public SsoHandler(Activity activity, Weibo weibo) {
	}

	public void authorize(WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", EXPIRES_IN);
		listener.onComplete(values);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
