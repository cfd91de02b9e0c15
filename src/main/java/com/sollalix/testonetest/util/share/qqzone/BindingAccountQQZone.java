package com.sollalix.testonetest.util.share.qqzone;

import android.app.Activity;
import android.net.Uri;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.BindingAccountListener;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.WebBindingAccount;

/**
 * QQ Zone web login: the authorise page; the token, lifetime and openid of the redirect are saved.
 */
public class BindingAccountQQZone extends WebBindingAccount {

	public BindingAccountQQZone(Activity activity, BindingAccountListener bindingAccountListener) {
		super(activity, bindingAccountListener);
	}

	@Override
	public String bindingAccount() {
		return "https://graph.qq.com/oauth2.0/authorize?client_id=&response_type=token&display=mobile&scope=add_topic&redirect_uri="
				+ Uri.encode(REDIRECT_URL);
	}

	@Override
	protected void save(String token, Uri values) {
		// Saved by field name: an absent value is kept as "", never null.
		String expiresIn = values.getQueryParameter("expires_in");
		String openid = values.getQueryParameter("openid");
		OAuthQQZone.getInstance().setAccessToen(token);
		OAuthQQZone.getInstance().setExpires_in(expiresIn == null ? "" : expiresIn);
		OAuthQQZone.getInstance().setOpenID(openid == null ? "" : openid);
		try {
			OAuthManager.saveQQZoneOAuthInfo(activity.getApplicationContext(), OAuthQQZone.getInstance());
		} catch (IllegalAccessException e) {
			LOG.E("OAuthManager", e.toString());
		}
	}
}
