/*
 * Reacts to the outcome of account binding for the binding activity. Both outcomes end with
 * activity.back(); success first shows a short toast and clears the WebView cookies.
 */
package com.sollalix.testonetest.util.share;

import android.webkit.CookieManager;
import android.widget.Toast;

import com.sollalix.hawkeye.R;

/**
 * classname:BindingAccountResultListener <br/>
 * Function: Binding account callback interface. <br/>
 * 
 */
final class BindingAccountResultListener implements BindingAccountListener {

	final BindingAccountActivity activity;

	BindingAccountResultListener(BindingAccountActivity activity) {
		this.activity = activity;
	}

	/** Binding account failed. */
	@Override
	public final void failed() {
		// No message is shown on failure; the screen simply returns.
		activity.back();
	}

	/** Binding account successful. */
	@Override
	public final void successed() {
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.str_auth_successed),
				Toast.LENGTH_SHORT).show();
		// 清除Cookie
		CookieManager.getInstance().removeAllCookie();
		// Runs only after the toast has been shown and the cookies removed.
		activity.back();
	}

}
