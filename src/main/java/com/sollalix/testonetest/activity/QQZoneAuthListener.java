/*
 * Routes authorization results to ActivityShare. The JSONObject method stores the returned token,
 * expiry and openid in the OAuthQQZone singleton, starts sharing textShared and then saves the
 * credentials. The method taking an error falls back to binding through the API, and the
 * no-argument method does nothing.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.qqzone.OAuthQQZone;

import org.json.JSONObject;

/**
 * QQ space authentication callback
 * 
 */
final class QQZoneAuthListener implements com.tencent.tauth.c {
	final ActivityShare activity;

	QQZoneAuthListener(ActivityShare activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		//do nothing
	}

	@Override
	public void a(com.tencent.tauth.e error) {
		// binding authorization SDK
		activity.binding2QQZoneByAPI();
	}

	@Override
	public void a(JSONObject values) {
		// Only a msg of exactly "sucess" is acted on; any other value, including a missing one,
		// skips storing, sharing and saving.
		if (values.optString("msg").equals("sucess")) {

			OAuthQQZone.getInstance().setAccessToen(values.optString("access_token"));
			OAuthQQZone.getInstance().setExpires_in(values.optString("expires_in"));
			OAuthQQZone.getInstance().setOpenID(values.optString("openid"));
			activity.showProgressDialog();
			activity.shareHelper.share2QQZone(activity.textShared);
			// Saving runs after the share has started, and any exception it throws is only logged.
			try {
				OAuthManager.saveQQZoneOAuthInfo(activity.getApplicationContext(), OAuthQQZone.getInstance());
			} catch (Exception e) {
				LOG.e("OAuthManager", e.toString());
			}
		}
	}
}
