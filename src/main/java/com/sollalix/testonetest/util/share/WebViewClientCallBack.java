/*
 * Hooks a service binder supplies so the binding activity can forward WebView page events to it.
 */
package com.sollalix.testonetest.util.share;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewClientCallBack {
	public void onPageStarted(WebView view, String url, Bitmap favicon);
	public boolean shouldOverrideUrlLoading(WebView view, String url);
}
