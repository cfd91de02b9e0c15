package com.sollalix.testonetest.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

/**
 * The web login the three platforms share: the callback takes the values from the fragment of the
 * redirect to REDIRECT_URL, has the platform save them and tells the listener.
 */
public abstract class WebBindingAccount {
	protected static final String REDIRECT_URL = "http://www.share-portal.example";

	protected Activity activity;
	private BindingAccountListener bindingAccountListener;

	protected WebBindingAccount(Activity activity, BindingAccountListener bindingAccountListener) {
		this.activity = activity;
		this.bindingAccountListener = bindingAccountListener;
	}

	/** The platform's authorise page. */
	public abstract String bindingAccount();

	/** Keeps the token and the other values of the redirect. */
	protected abstract void save(String token, Uri values);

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
				save(token, values);
				bindingAccountListener.successed();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		};
	}
}
