/*
 * Downloads one file on a background thread, resumes from whatever is already on disk, and reports
 * to a Handler. It opens the target file, asks the server for bytes from the current file length
 * onward, writes each chunk at the end of the file and posts a progress message, then posts
 * completion. Every outcome arrives as a Message with a DownLoadConstant code.
 */
package com.sollalix.testonetest.util.net.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sollalix.testonetest.util.file.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Contents
 * 注:下载类型中的线程
 * 这里使用断点续传的方法来实现APK的下载
 *
 */
public class DownLoadThread extends Thread {

    private Context mContext;

    private Handler handler;

    private DownLoadFileInfo downloadFileInfo;

    public DownLoadThread(Context context, Handler handler, DownLoadFileInfo downloadFileInfo) {
        this.mContext = context;
        this.handler = handler;
        this.downloadFileInfo = downloadFileInfo;
    }

    @Override
    public void run() {
        // Used only for the two early error cases; progress, completion and exception messages
        // each build their own Message.
        Message msg = new Message();
        FileUtils fileUtils = new FileUtils(mContext);
        try {
            File saveFile = fileUtils.openFile(downloadFileInfo.getFileLocalPath() + downloadFileInfo.getFileName());
            // Mode rwd writes file content to storage synchronously, so the length read below
            // reflects what earlier runs saved.
            RandomAccessFile fOut = new RandomAccessFile(saveFile, "rwd");

            // A file already holding 400 bytes makes the request start at byte 400; a new file
            // starts at 0.
            downloadFileInfo.setCompeletedSize((int) fOut.length());

            //连接网络得到Inputstream
            URL url = new URL(downloadFileInfo.getFileUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // Connect and read each time out after 10 seconds; a timeout throws and ends in the
            // catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            // An open-ended range asks the server only for the part of the file that is still
            // missing.
            connection.setRequestProperty("Range", "bytes=" + downloadFileInfo.getCompeletedSize() + "-");
            connection.setRequestProperty("Referer", downloadFileInfo.getFileUrl());
            connection.connect();

            if (connection.getHeaderField("Content-Length") != null) {
                InputStream inStream = connection.getInputStream();

                // getContentLength returns -1 when the value is absent or does not fit an int, and
                // the check below rejects that.
                downloadFileInfo.setFileSize(connection.getContentLength());

                if (downloadFileInfo.getFileSize() > 0 && inStream != null) {
                    if (downloadFileInfo.getCompeletedSize() != 0) {
                        fOut.seek(downloadFileInfo.getCompeletedSize());
                        // When the server honors the range, it reports only the remaining bytes,
                        // so the total is rebuilt: 600 remaining plus 400 on disk gives fileSize
                        // 1000.
                        downloadFileInfo.setFileSize(downloadFileInfo.getFileSize() + downloadFileInfo.getCompeletedSize());
                    }

                    if (downloadFileInfo.getCompeletedSize() < downloadFileInfo.getFileSize()) {

                        byte[] buf = new byte[10240];

                        int ch = -1;

                        while ((ch = inStream.read(buf)) != -1) {
                            // An interrupt stops the loop after the current read; bytes already
                            // written stay on disk, so a later run resumes from there.
                            if (isInterrupted()) break;
                            fOut.write(buf, 0, ch);
                            downloadFileInfo.setCompeletedSize(downloadFileInfo.getCompeletedSize() + ch);
                            Message msgUpdate = new Message();
                            // The same DownLoadFileInfo instance goes in every message, so the
                            // receiver sees values that this thread keeps changing.
                            msgUpdate.obj = downloadFileInfo;
                            msgUpdate.what = DownLoadConstant.DOWNLOAD_UPDATE;
                            handler.sendMessage(msgUpdate);
                        }
                    }

                    inStream.close();
                    fOut.close();
                } else {
                    msg.obj = "File size can not be informed or stream is null";
                    msg.what = DownLoadConstant.DOWNLOAD_ERROR;
                    handler.sendMessage(msg);
                    connection.disconnect();
                    return;
                }
            } else {
                msg.obj = "File size can not be informed";
                msg.what = DownLoadConstant.DOWNLOAD_ERROR;
                handler.sendMessage(msg);
                connection.disconnect();
                return;
            }
            connection.disconnect();
            Message msgUpdate = new Message();
            msgUpdate.obj = downloadFileInfo;
            msgUpdate.what = DownLoadConstant.DOWNLOAD_COMPLLETE;
            handler.sendMessage(msgUpdate);
        } catch (Exception e1) {
            Message msgError = new Message();
            msgError.what = DownLoadConstant.DOWNLOAD_ERROR;
            // Here obj is the exception itself, while the other error messages carry a String, so
            // the Handler must accept both.
            msgError.obj = e1;
            handler.sendMessage(msgError);
        }
    }
}
