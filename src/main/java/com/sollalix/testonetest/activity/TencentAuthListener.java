/*
 * Reacts to SSO outcomes for ActivityShare. The method taking c stores t.a, t.b and t.d in the
 * OAuthTencent singleton as token, expiry and openid, starts a share, and then saves the
 * credentials through the context given at construction. The three no-argument methods share one
 * fallback.
 */
package com.sollalix.testonetest.activity;

import android.content.Context;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.OAuthManager;
import com.sollalix.testonetest.util.share.tencent.OAuthTencent;

/**
 * QQ weibo authentication callback
 *
 */
final class TencentAuthListener implements com.tencent.weibo.sdk.android.component.sso.b {
	private final Context context;
	final ActivityShare activity;

	TencentAuthListener(ActivityShare activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void a(com.tencent.weibo.sdk.android.component.sso.c t) {
		// authentication succeeded
		OAuthTencent.getInstance().setAccess_token(t.a);
		OAuthTencent.getInstance().setExpires_in(String.valueOf(t.b));
		OAuthTencent.getInstance().setOpenid(t.d);

		// Share page
		activity.showProgressDialog();
		activity.shareHelper.share2Tencent(activity.textShared, activity.pkerName);

		// Saving happens after the share has started, and only the two reflective exception types
		// are caught and logged.
		try {
			OAuthManager.saveTencentOAuthInfo(context, OAuthTencent.getInstance());
		} catch (IllegalArgumentException e) {
			LOG.e("OAuthManager", e.toString());
		} catch (IllegalAccessException e) {
			LOG.e("OAuthManager", e.toString());
		}
	}

	@Override
	public void a() {
		// The same body appears in a, b and c: share at once if shareHelper reports Tencent is
		// already bound, otherwise fall back to binding through the API.
		if (activity.shareHelper.isBindingTencent()) {
			// Share
			activity.showProgressDialog();
			activity.shareHelper.share2Tencent(activity.textShared, activity.pkerName);
		} else {
			// binding authorization SDK
			activity.binding2TencentByAPI();
		}
	}
	
	@Override
	public void b() {
		if (activity.shareHelper.isBindingTencent()) {
			// Share
			activity.showProgressDialog();
			activity.shareHelper.share2Tencent(activity.textShared, activity.pkerName);
		} else {
			// binding authorization SDK
			activity.binding2TencentByAPI();
		}
	}
	
	@Override
	public void c() {
		if (activity.shareHelper.isBindingTencent()) {
			// Share
			activity.showProgressDialog();
			activity.shareHelper.share2Tencent(activity.textShared, activity.pkerName);
		} else {
			// binding authorization SDK
			activity.binding2TencentByAPI();
		}
	}
}
