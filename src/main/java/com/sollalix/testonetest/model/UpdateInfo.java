package com.sollalix.testonetest.model;

/**
 * 检查更新的返回信息, filled by Gson from the reply.
 */
public class UpdateInfo {
	/**
	 * 0 no update, 1 optional update, 2 forced update (UpdateHelper's NOT_UPDATE, UPDATE_APK,
	 * MUST_UPDATE).
	 */
	private int updateStatus;
	private String info;
	private String url;
	private String apkName;

	public int getUpdateStatus() {
		return updateStatus;
	}

	public String getInfo() {
		return info;
	}

	public String getUrl() {
		return url;
	}

	public String getApkName() {
		return apkName;
	}
}
