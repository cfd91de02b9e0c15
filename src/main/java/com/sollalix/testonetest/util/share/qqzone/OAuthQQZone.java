package com.sollalix.testonetest.util.share.qqzone;

/**
 * QQ Zone token of the bound account. OAuthManager saves every field but mInstance by its name,
 * so none may be null.
 */
public class OAuthQQZone {
	private static OAuthQQZone mInstance;
	private String accessToen = "";
	private String expires_in = "";
	private String openID = "";

	public static OAuthQQZone getInstance() {
		if (mInstance == null) {
			mInstance = new OAuthQQZone();
		}
		return mInstance;
	}

	public String getAccessToen() {
		return accessToen;
	}

	public void setAccessToen(String accessToen) {
		this.accessToen = accessToen;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public String getOpenID() {
		return openID;
	}

	public void setOpenID(String openID) {
		this.openID = openID;
	}
}
