package com.sollalix.testonetest.util.share.tencent;

/**
 * Tencent Weibo token of the bound account. OAuthManager saves every field but mInstance by its
 * name, so none may be null.
 */
public class OAuthTencent {
	private static OAuthTencent mInstance;
	private String access_token = "";
	private String expires_in = "";
	private String openid = "";

	public static OAuthTencent getInstance() {
		if (mInstance == null) {
			mInstance = new OAuthTencent();
		}
		return mInstance;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
