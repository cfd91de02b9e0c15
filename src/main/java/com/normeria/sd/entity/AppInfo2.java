package com.normeria.sd.entity;

import org.json.JSONObject;

/**
 * 积分墙推荐的一个应用；任务以下载地址为键
 */
public class AppInfo2 extends DownloadInfo {

	private long size;
	private String iconUrl;
	private String imageUrl;
	private String typeName;
	private int downloadCount;
	private boolean needRefresh = true;

	public AppInfo2(JSONObject json, String filePath) {
		id = json.optInt("id");
		title = json.optString("name");
		url = json.optString("url");
		packageName = json.optString("packageName");
		channel = json.optString("channel");
		size = json.optLong("size");
		iconUrl = json.optString("iconUrl");
		imageUrl = json.optString("imageUrl");
		typeName = json.optString("typeName");
		downloadCount = json.optInt("downloadCount");
		this.filePath = filePath;
	}

	public int getAppId() {
		return id;
	}

	public String getName() {
		return title;
	}

	public String getTaskKey() {
		return url;
	}

	public long getSize() {
		return size;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTypeName() {
		return typeName;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}
}
