package com.sollalix.testonetest.util.share.sina;

/**
 * Sina Weibo token of the bound account. OAuthManager saves accessToken by field name.
 */
public class OAuthSina {
	private static OAuthSina mInstance;
	private String accessToken = "";
	private String expiresIn = "";

	public static OAuthSina getInstance() {
		if (mInstance == null) {
			mInstance = new OAuthSina();
		}
		return mInstance;
	}

	public String getToken() {
		return accessToken;
	}

	public void setToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
}
