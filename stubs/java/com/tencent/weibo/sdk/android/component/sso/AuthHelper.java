// Stand-in for the Tencent Weibo SDK's SSO AuthHelper. The sign-in service is not rebuilt: auth()
// answers through the listener given to register(). When the Tencent Weibo client
// (com.tencent.WBlog) is installed it signs in at once with a fresh token and open id, as the
// client would after the user agreed; otherwise it reports the client missing through a().
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

public class AuthHelper {

	private static final long EXPIRES_IN = 30L * 24 * 3600;
	private static b listener;

	public static void register(Context context, long appKey, String appSecret, b listener) {
		AuthHelper.listener = listener;
	}

	public static void auth(Context context, String userName) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.WBlog", 0);
		} catch (PackageManager.NameNotFoundException e) {
			listener.a();
			return;
		}
		c token = new c();
		token.a = UUID.randomUUID().toString().replace("-", "");
		token.b = EXPIRES_IN;
		token.d = UUID.randomUUID().toString().replace("-", "");
		listener.a(token);
	}
}
