/*
 * Drives the binding page's WebView. When a page starts loading, the event is forwarded to the
 * activity's callBack; when a page finishes, the activity's progress dialog is dismissed if it is
 * showing.
 */
package com.sollalix.testonetest.util.share;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * classname:BindingAccountWebViewClient <br/>
 * Function: Binding account's webViewClient. <br/>
 * 
 */
final class BindingAccountWebViewClient extends WebViewClient {
	final BindingAccountActivity activity;

	BindingAccountWebViewClient(BindingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The null check covers a dialog that was never created, and isShowing() avoids dismissing
		// one that is already gone.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.callBack.onPageStarted(view, url, favicon);
	}
	
}
