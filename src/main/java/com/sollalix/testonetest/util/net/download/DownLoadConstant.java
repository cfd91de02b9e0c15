/*
 * Shared constants for the APK download: the message codes the download thread posts to its
 * Handler, and the SQLite name, version and schema used to save download progress. Column names
 * are listed in table order, with _id first as the auto-increment key.
 */
package com.sollalix.testonetest.util.net.download;

/**
 * @Contents
 * 注: 保存下载APK时候需要的一些常量数据
 */
public class DownLoadConstant {
    //APK下载线程发送的消息类型
    public static final int DOWNLOAD_ERROR = 1000;
    /**
     * Posted once for each buffer written, with the DownLoadFileInfo as the message object.
     */
    public static final int DOWNLOAD_UPDATE = 2000;
    /**
     * Posted after the read loop ends, carrying that same DownLoadFileInfo.
     */
    public static final int DOWNLOAD_COMPLLETE = 2001;

    /**
     * 数据库操作的常量
     */
    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "download_data.db";

    /**
     * 数据表名
     */
    public static final String[] DB_TABLE_NAME = new String[]{
            "download_info"};

    //下载单元的各个字段名
    public static final String[] DB_TABLE_DOWNLOADINFO_KEY = new String[]{
            "_id"
            , "startPos"
            , "endPos"
            , "compeleteSize"
            , "fileSize"
            , "threadId"
            , "localPath"
            , "url"
            , "fileStatus"};

    // 并且由主键自增长
    public static final String createTable_DownloadInfo = "CREATE TABLE "
            + DB_TABLE_NAME[0] + " (" + DB_TABLE_DOWNLOADINFO_KEY[0]
            + " INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + DB_TABLE_DOWNLOADINFO_KEY[1] + " INTEGER NOT NULL, "
            + DB_TABLE_DOWNLOADINFO_KEY[2] + " INTEGER NOT NULL, "
            + DB_TABLE_DOWNLOADINFO_KEY[3] + " INTEGER NOT NULL, "
            + DB_TABLE_DOWNLOADINFO_KEY[4] + " INTEGER NOT NULL, "
            + DB_TABLE_DOWNLOADINFO_KEY[5] + " INTEGER NOT NULL, "
            + DB_TABLE_DOWNLOADINFO_KEY[6] + " TEXT NOT NULL, "
            + DB_TABLE_DOWNLOADINFO_KEY[7] + " TEXT NOT NULL, "
            + DB_TABLE_DOWNLOADINFO_KEY[8] + " INTEGER NOT NULL);";
}
