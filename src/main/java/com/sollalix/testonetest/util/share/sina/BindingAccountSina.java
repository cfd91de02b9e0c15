package com.sollalix.testonetest.util.share.sina;

import android.app.Activity;
import android.net.Uri;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.BindingAccountListener;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.WebBindingAccount;

/**
 * Sina Weibo web login: the authorise page; the token of the redirect is saved.
 */
public class BindingAccountSina extends WebBindingAccount {

	public BindingAccountSina(Activity activity, BindingAccountListener bindingAccountListener) {
		super(activity, bindingAccountListener);
	}

	@Override
	public String bindingAccount() {
		return "https://api.weibo.com/oauth2/authorize?client_id=&response_type=token&display=mobile&redirect_uri="
				+ Uri.encode(REDIRECT_URL);
	}

	@Override
	protected void save(String token, Uri values) {
		OAuthSina.getInstance().setToken(token);
		OAuthSina.getInstance().setExpiresIn(values.getQueryParameter("expires_in"));
		try {
			OAuthManager.saveSinaOAuthInfo(activity.getApplicationContext(), OAuthSina.getInstance());
		} catch (IllegalAccessException e) {
			LOG.E("OAuthManager", e.toString());
		}
	}
}
