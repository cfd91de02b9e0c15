package com.sollalix.testonetest.util.share.qqzone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.BindingAccountListener;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.WebViewClientCallBack;

/**
 * QQ Zone web login: bindingAccount() gives the authorise page; the callback takes token,
 * lifetime and openid from the fragment of the redirect, saves them and tells the listener.
 */
public class BindingAccountQQZone {
	private static final String REDIRECT_URL = "http://www.share-portal.example";

	private Activity activity;
	private BindingAccountListener bindingAccountListener;

	public BindingAccountQQZone(Activity activity, BindingAccountListener bindingAccountListener) {
		this.activity = activity;
		this.bindingAccountListener = bindingAccountListener;
	}

	public String bindingAccount() {
		return "https://graph.qq.com/oauth2.0/authorize?client_id=&response_type=token&display=mobile&scope=add_topic&redirect_uri="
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
				OAuthQQZone.getInstance().setAccessToen(token);
				OAuthQQZone.getInstance().setExpires_in(expiresIn == null ? "" : expiresIn);
				OAuthQQZone.getInstance().setOpenID(openid == null ? "" : openid);
				try {
					OAuthManager.saveQQZoneOAuthInfo(activity.getApplicationContext(), OAuthQQZone.getInstance());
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
