/*
 * Mutable record for one download, shared between the code that starts it and DownLoadThread. The
 * thread fills in sizes and progress as bytes arrive and sends this same object in every progress
 * message.
 */
package com.sollalix.testonetest.util.net.download;

/**
 * @Contents
 * 注:要下载的单元信息
 *
 */
public class DownLoadFileInfo {

    public String fileUrl;

    public String fileName;

    /**
     * A directory prefix that must end with a separator, because the thread appends fileName
     * directly.
     */
    public String fileLocalPath;

    /**
     * The total size once known; on a resumed transfer it is the server's remaining length plus
     * the bytes already on disk.
     */
    public int fileSize = 0;

    /**
     * Set first from the existing file length, then increased by each chunk written.
     */
    public int compeletedSize = 0;

    //开始的位置
    public int startPos;

    //结束的位置
    public int endPos;

    //存放的是该线程的id
    public int threadID;

    //状态位置
    public int status = -1;

    public DownLoadFileInfo() {
    }

    public DownLoadFileInfo(String fileUrl, String fileLocalPath, String fileName) {
        this.fileUrl = fileUrl;
        this.fileLocalPath = fileLocalPath;
        this.fileName = fileName;
    }

    public int getCompeletedSize() {
        return compeletedSize;
    }

    public int getEndPos() {
        return endPos;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getStatus() {
        return status;
    }

    public int getThreadID() {
        return threadID;
    }

    public void setCompeletedSize(int compeletedSize) {
        this.compeletedSize = compeletedSize;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThreadID(int threadID) {
        this.threadID = threadID;
    }
}
