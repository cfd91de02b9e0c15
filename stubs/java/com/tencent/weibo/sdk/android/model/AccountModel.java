// Stand-in for the Tencent Weibo SDK's AccountModel: the token a post is sent with.
package com.tencent.weibo.sdk.android.model;

public class AccountModel {

	private final String accessToken;

	public AccountModel(String accessToken) {
		this.accessToken = accessToken;
	}
}
