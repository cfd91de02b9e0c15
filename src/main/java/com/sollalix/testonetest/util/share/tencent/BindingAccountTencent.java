package com.sollalix.testonetest.util.share.tencent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.BindingAccountListener;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.WebViewClientCallBack;

/**
 * Tencent Weibo web login: bindingAccount() gives the authorise page; the callback takes token,
 * lifetime and openid from the fragment of the redirect, saves them and tells the listener.
 */
public class BindingAccountTencent {
	private static final String REDIRECT_URL = "http://www.share-portal.example";

	private Activity activity;
	private BindingAccountListener bindingAccountListener;

	public BindingAccountTencent(Activity activity, BindingAccountListener bindingAccountListener) {
		this.activity = activity;
		this.bindingAccountListener = bindingAccountListener;
	}

	public String bindingAccount() {
		return "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=&response_type=token&redirect_uri="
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
				bindingAccountListener.successed();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		};
	}
}
