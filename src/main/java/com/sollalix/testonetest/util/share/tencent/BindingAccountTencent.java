package com.sollalix.testonetest.util.share.tencent;

import android.app.Activity;
import android.net.Uri;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.BindingAccountListener;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.WebBindingAccount;

/**
 * Tencent Weibo web login: the authorise page; the token, lifetime and openid of the redirect are saved.
 */
public class BindingAccountTencent extends WebBindingAccount {

	public BindingAccountTencent(Activity activity, BindingAccountListener bindingAccountListener) {
		super(activity, bindingAccountListener);
	}

	@Override
	public String bindingAccount() {
		return "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=&response_type=token&redirect_uri="
				+ Uri.encode(REDIRECT_URL);
	}

	@Override
	protected void save(String token, Uri values) {
		// Saved by field name: an absent value is kept as "", never null.
		String expiresIn = values.getQueryParameter("expires_in");
		String openid = values.getQueryParameter("openid");
		OAuthTencent.getInstance().setAccess_token(token);
		OAuthTencent.getInstance().setExpires_in(expiresIn == null ? "" : expiresIn);
		OAuthTencent.getInstance().setOpenid(openid == null ? "" : openid);
		try {
			OAuthManager.saveTencentOAuthInfo(activity.getApplicationContext(), OAuthTencent.getInstance());
		} catch (IllegalAccessException e) {
			LOG.E("OAuthManager", e.toString());
		}
	}
}
