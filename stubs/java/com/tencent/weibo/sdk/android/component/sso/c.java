// Stand-in for the Tencent Weibo SDK's SSO token, under the SDK's own (obfuscated) names: a the
// access token, b its lifetime in seconds, d the user's open id.
package com.tencent.weibo.sdk.android.component.sso;

public class c {

	public String a;
	public long b;
	public String d;
}
