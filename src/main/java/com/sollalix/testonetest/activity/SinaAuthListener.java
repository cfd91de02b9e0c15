/*
 * Turns the outcomes of Weibo SDK authorization into actions on ActivityShare: cancel, error and
 * exception each show a long toast, while completion stores the token, saves it and shares.
 */
package com.sollalix.testonetest.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.sina.OAuthSina;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

/**
 * Authentication callback Sina weibo
 * 
 */
final class SinaAuthListener implements WeiboAuthListener {
	final ActivityShare activity;

	SinaAuthListener(ActivityShare activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity.getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Bundle values) {
		// Bundle.getString returns null for a missing key, and such a null is stored in OAuthSina
		// unchanged.
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		// Save token
		Toast.makeText(activity, "认证成功", 0).show();
		OAuthSina.getInstance().setToken(token);
		OAuthSina.getInstance().setExpiresIn(expires_in);
		// Save to preferences
		try {
			// Only IllegalArgumentException and IllegalAccessException from saving are caught and
			// logged; here saving happens before the share starts, so another exception type would
			// stop the share.
			OAuthManager.saveSinaOAuthInfo(activity.getApplicationContext(), OAuthSina.getInstance());
		} catch (IllegalArgumentException e) {
			LOG.e("OAuthManager", e.toString());
		} catch (IllegalAccessException e) {
			LOG.e("OAuthManager", e.toString());
		}

		// Share
		activity.showProgressDialog();
		// The share sends textShared together with pkerName, after the progress dialog is already
		// showing.
		activity.shareHelper.share2Sina(activity.textShared, activity.pkerName);
	}

	@Override
	public void onError(WeiboDialogError e) {
		Toast.makeText(activity.getApplicationContext(), "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(activity.getApplicationContext(), "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
