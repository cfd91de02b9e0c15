package com.normeria.sd.entity;

import java.io.Serializable;

/**
 * 一个应用的下载状态
 */
public class DownloadInfo implements Serializable {

	int id;
	String title;
	String url;
	String packageName;
	String channel;
	String filePath;
	long totalSize;
	long downloadTime;
	int progress;
	//状态：0未下载，1已安装，2下载完成，3下载中，4暂停，8下载失败
	int status;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getChannel() {
		return channel;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public long getDownloadTime() {
		return downloadTime;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
