/*
 * Downloads one app file over HTTP on a worker thread, resuming from the length of the partly
 * written local file. run sets status 3 and calls downloadFile. It then posts a final message to
 * the handler: what 5 after completion or pause, or what 6 with status 8 after any exception.
 * downloadFile keeps one downloadinfo row per URL, inserting it on a fresh start and reading the
 * total size back from it on resume. It adds each session's elapsed time to that row and sends
 * what-5 progress messages while bytes arrive. pause only sets a flag that the loop checks after
 * each chunk.
 */
package com.normeria.sd.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.normeria.sd.db.DatabaseHelper;
import com.normeria.sd.entity.DownloadInfo;
import com.normeria.sd.file.FileUtils2;
import com.normeria.sd.util.Logger;
import com.normeria.sd.signin.StatisticsReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 */
public class DownloadTask implements Runnable {
    /**
     * Replaced by setTaskAndHandler. The download loop reads this field again on every pass, so
     * after a swap the progress goes to the new object.
     */
    private DownloadInfo appInfo;
    private Context context;
    private Handler handler;
    /**
     * Set by pause from another thread and polled inside the read loop of downloadFile.
     */
    private boolean paused;
    
    public DownloadTask(Context context, DownloadInfo appInfo, Handler handler) {
        this.context = context;
        this.appInfo = appInfo;
        this.handler = handler;
    }

    // 将值中的引号加倍，使其留在SQL字面量内
    private static String escapeQuotes(String value, String quote) {
        return String.valueOf(value).replace(quote, quote + quote);
    }

    /**
     * 记录下载时间
     * @param downloadTime
     * @return 累计的下载时间
     */
    private long recordDownloadTime(long downloadTime){
    	// When exactly one row exists for the URL, adds this session's time to the stored time,
    	// writes the sum back and returns it. For example, 3000 ms stored plus 1200 ms gives 4200.
    	// With no row or several rows, nothing is written and 0 is returned.
    	long tempDownloadTime = 0;
    	DatabaseHelper dbHelper = new DatabaseHelper(this.context);
		dbHelper.open();
		Cursor cursor = dbHelper.query("downloadinfo", "url='" + escapeQuotes(appInfo.getUrl(), "'") + "'");
		if(cursor != null && cursor.getCount() == 1){
			cursor.moveToFirst();
			// Column 4 of the row is read as the accumulated time.
			tempDownloadTime = cursor.getInt(4);
			tempDownloadTime += downloadTime;
			dbHelper.update("downloadinfo", "downloadtime=" + tempDownloadTime, "url='" + escapeQuotes(appInfo.getUrl(), "'") + "'");
			cursor.close();
		}else if(cursor != null){
			cursor.close();
		}
    	dbHelper.close();
    	return tempDownloadTime;
    }
    
    /**
     * 下载文件
     * 
     * @throws IOException
     */
    private void downloadFile() throws IOException {
        // 下载开始的时间
        long downloadTime = System.currentTimeMillis();
        // 已经下载的文件长度
        File f = new File(appInfo.getFilePath());
        // The length of an existing file counts as bytes already downloaded. A missing file is
        // created empty, so the count starts at 0.
        if (!f.exists()) {
            f.createNewFile();
        }
        long downloadSize = f.length();

        HttpURLConnection conn = (HttpURLConnection)new URL(appInfo.getUrl()).openConnection();
        conn.setConnectTimeout(200000); // 超时时间：ms
        conn.setReadTimeout(200000);// 读取时间超时
        conn.setRequestProperty("Connection", "Keep-Alive");
        // An empty file means a fresh start: the server's content length becomes the total size, a
        // new table row is inserted and a start report is sent.
        if (downloadSize == 0) { // 文件为空
            appInfo.setTotalSize(conn.getContentLength());
            insertDownloadInfo();

            // 下载开始统计
            StatisticsReporter.reportDownload(context, appInfo.getId(), appInfo.getChannel(), appInfo.getPackageName(), System.currentTimeMillis());
        } else { // 文件已部分下载
			// On resume, hasDownloadRecord also loads the stored total size, which ends the Range
			// header, for example bytes=40000-100000. With no row, the run is booked like a fresh
			// start and no Range header is sent.
			if(hasDownloadRecord()){
			        conn.setRequestProperty("RANGE", "bytes=" + (downloadSize) + "-" + appInfo.getTotalSize());// 设置获取数据的范围  
			    	
			}else{
				appInfo.setTotalSize(conn.getContentLength());
	            insertDownloadInfo();
	            
	            // 下载开始统计
	            StatisticsReporter.reportDownload(context, appInfo.getId(),appInfo.getChannel(), appInfo.getPackageName(), System.currentTimeMillis());
			}
        }
        // getResponseCode sends the request, so every request property must be set above this
        // line.
        int code = conn.getResponseCode();
        Logger.info("DownloadTask", "responseCode is " + code, 0);
        // 文件已经下载完毕
        if (code == 416) {
            // A 416 reply deletes the local file and calls this method again, which now starts
            // from an empty file with no Range header.
            f.delete();
            downloadFile();
            return;
        } 
        if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {

            InputStream input = conn.getInputStream();
            // A 200 reply carries the whole body, so the partial file is emptied, the count
            // restarts at 0 and the total comes from this reply. Only a 206 reply opens the stream
            // in append mode.
            if (code == HttpURLConnection.HTTP_OK) {
                f.delete();
                f.createNewFile();
                downloadSize = f.length();
                appInfo.setTotalSize(conn.getContentLength());
            }
            FileOutputStream fos = new FileOutputStream(f, code == HttpURLConnection.HTTP_PARTIAL);// 获取指向该文件的输出流

            long totalSize = appInfo.getTotalSize();

            int len = 0;
            // The buffer starts at a tenth of the total and is divided by ten until it is at most
            // 102400 bytes. For example, 5,000,000 gives 500,000 and then 50,000. An unknown or
            // zero total (content length -1 or 0) gives 0, which falls back to 102400.
            int stepSize = (int)totalSize / 10;
            while (stepSize > 1024 * 100) {
                stepSize = stepSize / 10;
            }
            if (stepSize <= 0) {
                stepSize = 1024 * 100;
            }
            byte buf[] = new byte[stepSize];
            while ((len = input.read(buf)) > 0) {
                fos.write(buf, 0, len);
                downloadSize += len;

                // Computes the percent of the known total, for example 2,500,000 of 5,000,000
                // bytes gives 50. It is held at 99, so only the completion step below reaches 100.
                // A message goes out only when the percent rises, at most about once per percent.
                int currentProgress = totalSize > 0 ? (int)(downloadSize * 100 / totalSize) : 0;
                if (currentProgress >= 100) {
                    currentProgress = 99;
                }
                if (currentProgress > appInfo.getProgress()) {
                    appInfo.setProgress(currentProgress);
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = appInfo;
                    handler.sendMessage(msg);
                }
                // Checked after each written chunk. On pause, the elapsed time is added to the row
                // and the loop ends, which leaves the partial file for a later resume and skips
                // the rename and completion steps.
                if (paused) {
                    /**
                     * 设置当前下载状态:暂停
                     */
                    appInfo.setStatus(4);
                    // 如果用户暂停下载,记录下载时间
                    long downloadResult = System.currentTimeMillis() - downloadTime;
                    recordDownloadTime(downloadResult);
                    break;
                }
            }
            if (!paused) {
                // A finished .ap0 file is renamed to .apk. The stored path changes only if the
                // rename succeeds, so later install steps use whichever file exists.
                if(appInfo.getFilePath().endsWith(".ap0")){
                    String desFilePath = appInfo.getFilePath().replace(".ap0", ".apk");
                    if(FileUtils2.renameFile(appInfo.getFilePath(),desFilePath)){
                        appInfo.setFilePath(desFilePath);
                    }
                }
                // 记录下载时间
                long downloadResult = System.currentTimeMillis() - downloadTime;
                // The completion report gets the time summed over all sessions, or 0 if no single
                // row for the URL was found.
                long recordedTime = recordDownloadTime(downloadResult);

                // 完成下载统计
                StatisticsReporter.reportDownload(context, appInfo.getId(), appInfo.getChannel(), appInfo.getPackageName(), recordedTime, System.currentTimeMillis());
                appInfo.setProgress(100);
                /**
                 * 设置当前下载状态:下载完成
                 */
                appInfo.setStatus(2);
            }
            // Runs after both the completed and the paused path. Errors while closing the streams
            // are only logged.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (input != null)
                    input.close();
                if (fos != null)
                    fos.close();
            } catch (Exception ex) {
                Logger.error("DownloadTask", "An error occurred when close inputream", 0);
            }
        } else {
            // Any other code ends the attempt with an IOException, which run turns into status 8
            // and message 6.
            conn.disconnect();
            throw new IOException("Unexpected response code " + code);
        }
    }
    
    
    /**
     * Inserts a fresh row with the URL, file path, total size and the info's download time. Text
     * values are wrapped in double quotes, and escapeQuotes doubles any double quotes inside them.
     */
    private void insertDownloadInfo(){
        DatabaseHelper dbHelper = new DatabaseHelper(this.context);
        dbHelper.open();
        String storedownloadinfo = "INSERT INTO \"downloadinfo\" (\"url\",\"filePath\",\"totalSize\",\"downloadtime\") VALUES (" + "\"" + escapeQuotes(appInfo.getUrl(), "\"") + "\"," + "\"" + escapeQuotes(appInfo.getFilePath(), "\"") + "\"," + "\""
                + appInfo.getTotalSize() + "\"," + "\"" + appInfo.getDownloadTime() + "\")";
        dbHelper.execSQL(storedownloadinfo);
        dbHelper.close();
    }
    
    
	/**
	 * 检查数据库表downloadinfo中文件下载记录
	 * @return 是否有该文件的下载记录
	 */
	 private boolean hasDownloadRecord(){
		// Returns true only for exactly one matching row. In that case it also sets the total size
		// from column 3 of the row, which the Range header then uses.
		boolean hasThisFile = false;
		DatabaseHelper dbHelper = new DatabaseHelper(this.context);
		dbHelper.open();
		Cursor cursor = dbHelper.query("downloadinfo", "url='" + escapeQuotes(appInfo.getUrl(), "'") + "'");
		if(cursor != null){
			cursor.moveToFirst();
			if(cursor.getCount() == 1){
				appInfo.setTotalSize(cursor.getInt(3));
				hasThisFile = true;
				cursor.close();
				dbHelper.close();
			}else{
				cursor.close();
				dbHelper.close();
			}
			
		}
		return hasThisFile;
	}
    
    /**
     * 暂停下载
     */
    public void pause() {
        // Only raises the flag. The running thread notices it after its current read and sets the
        // paused status itself.
        paused = true;
    }

    /**
     * 更新下载任务关联的appInfo和Handler
     *
     * @param appInfo
     * @param handler
     */
    public void setTaskAndHandler(DownloadInfo appInfo, Handler handler) {
        // Lets a newly opened screen take over the progress messages of a download that is already
        // running.
        this.appInfo = appInfo;
        this.handler = handler;
    }

    /**
     * 文件下载的Url地址
     */
    public String getUrl() {
        return this.appInfo.getUrl();
    }

    /**
     * 获取app信息
     */
    public DownloadInfo getAppInfo() {
        return this.appInfo;
    }

    @Override
    public void run() {
        Logger.info("DownloadTask", "开始下载文件：" + appInfo.getUrl(), 1);

        // The final message carries what 5 whether the download completed or was paused. Receivers
        // tell these apart by the status on the info, 2 for complete or 4 for paused.
        Message msg = new Message();
        appInfo.setStatus(3);
        try {
            downloadFile();
            msg.what = 5;
        } catch (Exception ex) {
            Logger.error("DownloadTask", "An error occurred when download file(" + appInfo.getUrl() + "), because " + ex.toString(), 0);
            /**
             * 设置当前下载状态:下载失败
             */
            appInfo.setStatus(8);
            msg.what = 6;
        }
        msg.obj = appInfo;
        handler.sendMessage(msg);
    }

}
