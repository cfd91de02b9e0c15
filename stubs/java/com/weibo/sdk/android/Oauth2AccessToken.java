// Stand-in for the Sina Weibo Android SDK's Oauth2AccessToken (old com.weibo.sdk.android API): the
// token a post is sent with.
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private final String token;

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
	}
}
