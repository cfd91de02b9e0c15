// Stand-in for the Tencent Weibo SDK's SSO sign-in callback, under the SDK's own (obfuscated) name:
// a(c) on success with the token, a(), b() and c() when no sign-in took place (the stand-in uses
// a() for "Tencent Weibo client not installed").
package com.tencent.weibo.sdk.android.component.sso;

public interface b {

	void a(c token);

	void a();

	void b();

	void c();
}
