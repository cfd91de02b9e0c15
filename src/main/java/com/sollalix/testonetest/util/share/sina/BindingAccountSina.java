package com.sollalix.testonetest.util.share.sina;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.BindingAccountListener;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.WebViewClientCallBack;

/**
 * Sina Weibo web login: bindingAccount() gives the authorise page; the callback takes the token
 * from the fragment of the redirect, saves it and tells the listener.
 */
public class BindingAccountSina {
	private static final String REDIRECT_URL = "http://www.share-portal.example";

	private Activity activity;
	private BindingAccountListener bindingAccountListener;

	public BindingAccountSina(Activity activity, BindingAccountListener bindingAccountListener) {
		this.activity = activity;
		this.bindingAccountListener = bindingAccountListener;
	}

	public String bindingAccount() {
		return "https://api.weibo.com/oauth2/authorize?client_id=&response_type=token&display=mobile&redirect_uri="
				+ Uri.encode(REDIRECT_URL);
	}

	public WebViewClientCallBack getCallBack() {
		return new WebViewClientCallBack() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (!url.startsWith(REDIRECT_URL))
					return;
				view.stopLoading();
				Uri values = Uri.parse("?" + Uri.parse(url).getEncodedFragment());
				String token = values.getQueryParameter("access_token");
				if (token == null) {
					bindingAccountListener.failed();
					return;
				}
				OAuthSina.getInstance().setToken(token);
				OAuthSina.getInstance().setExpiresIn(values.getQueryParameter("expires_in"));
				try {
					OAuthManager.saveSinaOAuthInfo(activity.getApplicationContext(), OAuthSina.getInstance());
				} catch (IllegalAccessException e) {
					LOG.E("OAuthManager", e.toString());
				}
				bindingAccountListener.successed();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		};
	}
}
