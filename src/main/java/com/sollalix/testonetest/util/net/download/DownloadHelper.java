/*
 * Coordinates the download of one file. It keeps the file's state in a local database table keyed
 * by the file URL, runs a DownLoadThread, and reacts to that thread's messages through a Handler
 * by updating the table, an optional progress dialog and a DownLoadListener. A constructor opens
 * the database helper. startDownload then stores the listener, reopens the database and calls
 * download. download reads the stored status column and either reports completion at once,
 * rebuilds the row and restarts, or launches the thread. Completion and error messages close the
 * database again, so later database work needs another startDownload or getFileStatus, which
 * reopen it. Only the first constructor, and only when given a null dialog, builds a default
 * dialog with its own progress text and bar.
 */
package com.sollalix.testonetest.util.net.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.util.file.FileUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件下载辅助类
 *
 */
public class DownloadHelper {

    /**
     * COMPLETE_DOWNLOAD (4) also serves as a stored value: the handler writes '4' into the status
     * column, and download and the error branch compare that column with it.
     */
    private final static int START_DOWNLOAD = 0;
    private final static int DOWNLOADING = 1;
    private final static int STOP_DOWNLOAD = 2;
    private final static int PAUSE_DOWNLOAD = 3;
    private final static int COMPLETE_DOWNLOAD = 4;

    /**
     * startDownload, stopDownload, pauseDownload and the handler set this, and showDialog and
     * download read it; in this class stopping and pausing only change this value.
     */
    public int download_Status;// 当前的下载状态

    Context mContext;

    DownLoadThread downLoadTHread;

    DownLoadListener downLoadCallBack;
    DownLoadDBHelper mDBHelper;
    Dialog downLoadDialog = null;

    private View mView;
    TextView mTextView;
    ProgressBar mProgressBar;

    /**
     * True only when the first constructor built its own dialog; it gates the percentage and
     * progress-bar updates and the background toast.
     */
    boolean isDefaultDialog = false;//默认dialog
    /**
     * Starts true and is cleared just before the handler dismisses the dialog itself, so only a
     * dismissal from elsewhere, such as by the user, counts as moving to the background.
     */
    boolean isBackstage = true;//是否转到后台下载

    /**
     * Attaches the dismiss listener whether the dialog was built here or passed in, then opens the
     * database helper.
     */
    public DownloadHelper(Context context, Dialog dialog,
            DownLoadFileInfo fileInfo) {
        this.mContext = context;
        if (dialog == null) {
            mView = LayoutInflater.from(mContext.getApplicationContext())
                    .inflate(R.layout.downloadfile, null);
            mProgressBar = (ProgressBar) mView
                    .findViewById(R.id.progressbar_downloadfile);
            mTextView = (TextView) mView.findViewById(R.id.tv_downloadfile);
            mTextView.setText("0.0%");
            downLoadDialog = new AlertDialog.Builder(mContext)
                    .setTitle("下载文件中...").setView(mView).create();
            isDefaultDialog = true;
        } else {
            this.downLoadDialog = dialog;
        }
        this.downLoadDialog.setOnDismissListener(dismissListener);

        downloadFileInfo = fileInfo;
        mDBHelper = new DownLoadDBHelper(mContext.getApplicationContext());
        mDBHelper.open();
    }

    /**
     * Leaves downLoadDialog null, so download shows nothing and showDialog returns false.
     */
    public DownloadHelper(Context context, DownLoadFileInfo fileInfo) {
        this.mContext = context;
        downloadFileInfo = fileInfo;
        mDBHelper = new DownLoadDBHelper(mContext.getApplicationContext());
        mDBHelper.open();
    }

    /**
     * Same as the two-argument form but takes the context from
     * CustomApplication.APPLICATION_CONTEXT.
     */
    public DownloadHelper(DownLoadFileInfo fileInfo) {
        this.mContext = CustomApplication.APPLICATION_CONTEXT;
        downloadFileInfo = fileInfo;
        mDBHelper = new DownLoadDBHelper(mContext.getApplicationContext());
        mDBHelper.open();
    }

    /**
     * Its fileUrl, escaped with sqlEscapeString, is the value matched against key index 7 in every
     * query here.
     */
    DownLoadFileInfo downloadFileInfo;

    /**
     * Handles messages posted to the handler given to DownLoadThread: DOWNLOAD_COMPLLETE means
     * finished, DOWNLOAD_ERROR means ended or failed, and DOWNLOAD_UPDATE means progress.
     * startDownload must already have set downLoadCallBack.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the thread handling it has been interrupted.
            if (Thread.currentThread().isInterrupted()) return;
            switch (msg.what) {
                case DownLoadConstant.DOWNLOAD_COMPLLETE:// 下载成功
                    download_Status = COMPLETE_DOWNLOAD;

                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        isBackstage = false;
                        downLoadDialog.dismiss();
                    }
                    // Clearing the thread lets a later download call start a new one, because
                    // every start is guarded by downLoadTHread == null.
                    downLoadTHread = null;
                    // Stores '4' in the status column, which is what download and getFileStatus
                    // later read back as finished.
                    mDBHelper.update(DownLoadConstant.DB_TABLE_NAME[0],DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[8]+"='4'", DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7]+"="+DatabaseUtils.sqlEscapeString(downloadFileInfo.fileUrl));
                    mDBHelper.close();

                    downLoadCallBack.Complete();
                    break;
                case DownLoadConstant.DOWNLOAD_ERROR:// 下载结束或失败
                    download_Status = STOP_DOWNLOAD;
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        isBackstage = false;
                        downLoadDialog.dismiss();
                    }

                    // Reads the row back, so a file the table already records as finished is still
                    // reported through Complete rather than error.
                    Cursor mCursor = mDBHelper.search(
                            DownLoadConstant.DB_TABLE_NAME[0],
                            DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7] + "="
                                    + DatabaseUtils.sqlEscapeString(downloadFileInfo.fileUrl));
                    // If no row matches, the getCount check short-circuits before getInt is
                    // reached.
                    mCursor.moveToFirst();
                    if (mCursor.getCount() > 0
                            && mCursor.getInt(8) == COMPLETE_DOWNLOAD) {
                        downLoadCallBack.Complete();
                    }else {
                        downLoadCallBack.error();
                    }
                    mCursor.close();
                    mDBHelper.close();
                    break;
                case DownLoadConstant.DOWNLOAD_UPDATE:// 下载进度更新
                    download_Status = DOWNLOADING;

                    DownLoadFileInfo updateInfo = (DownLoadFileInfo) msg.obj;
                    // Writes the thread's completed size into the column at key index 3 of this
                    // URL's row on every progress message.
                    mDBHelper.update(DownLoadConstant.DB_TABLE_NAME[0],
                            DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[3] + "='"+ updateInfo.compeletedSize + "'",
                            DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7] + "=" + DatabaseUtils.sqlEscapeString(updateInfo.fileUrl));

                    downLoadCallBack.updateUI(updateInfo);

                    if (isDefaultDialog){
                        // Both sizes are divided as integers before widening, so they are whole
                        // kilobytes. Example: 512000 of 1024000 bytes gives 500/1000 = 0.5,
                        // formatted "0.50", so the text shows "50.0%". A ratio of 0.29 gives
                        // 28.999999999999996, which is longer than 5 characters, so the first four
                        // give "28.9%".
                        double cs = (updateInfo.compeletedSize / 1024);
                        double fs = (updateInfo.fileSize / 1024);
                        BigDecimal big1 = new BigDecimal(cs/fs);
                        BigDecimal big = big1.setScale(3, BigDecimal.ROUND_HALF_UP);
                        Double bd = Double.parseDouble(new DecimalFormat(
                                "##0.00", new DecimalFormatSymbols(Locale.US)).format(big.doubleValue()));
                        String bdsstr = "" + bd * 100;
                        if (bdsstr.length()>5){
                                                String substring = bdsstr.substring(0, 4);
                                                mTextView.setText(substring + "%");
                        }else{
                            mTextView.setText((bd * 100) + "%");
                        }
                        mProgressBar.setProgress(updateInfo.compeletedSize);
                        mProgressBar.setMax(updateInfo.fileSize);
                    }
                    break;
            }
        }

    };
    /**
     * Only for the default dialog and only while isBackstage is still true: tells the listener to
     * run in the background, if one is set, and shows a toast.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (isDefaultDialog){
                if (isBackstage){//转到后台下载
                    if (downLoadCallBack!=null)
                        downLoadCallBack.runBackstage();
                    Toast.makeText(mContext,"已经转到后台下载",Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 注:只判断文件下载情况,后续需要单独判断文件是否存在
     * @param fileUrl 网络文件地址
     * @return -1文件未下载
     */
    public int getFileStatus(String fileUrl){
        // Opens the database itself and closes it before returning, so a download started later
        // must go through startDownload again.
        mDBHelper.open();
        Cursor mCursor = mDBHelper.search(
                DownLoadConstant.DB_TABLE_NAME[0],
                DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7] + "="
                        + DatabaseUtils.sqlEscapeString(fileUrl));
        int down_status = -1;
        mDBHelper.close();
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            // Index 8 is the status column, for example COMPLETE_DOWNLOAD (4) once the handler has
            // marked the download finished.
            down_status = mCursor.getInt(8);
        }
        return down_status;
    }

    /**
     * 暂停下载
     */
    public void pauseDownload(){
        //暂停下载
        if (download_Status == DOWNLOADING && downLoadTHread != null) {
            // Changes state only while a thread exists and the status is DOWNLOADING.
            download_Status = PAUSE_DOWNLOAD;
        }
    }

    /**
     * 显示下载页面的dialog
     */
    public boolean showDialog(){
        // Lets a dialog dismissed into the background be shown again, but only while the download
        // is running.
        if (downLoadDialog != null && download_Status == DOWNLOADING) {
            downLoadDialog.show();
            return true;
        } else
            return false;
    }

    /**
     * 开始下载
     */
    public void startDownload(DownLoadListener downLoadCallBack){
        // Resetting to START_DOWNLOAD sends download into its lookup branch. The database is
        // reopened because completion, error or getFileStatus may have closed it. The listener
        // must be stored before download runs, because download may call Complete straight away.
        download_Status = START_DOWNLOAD;
        mDBHelper.open();
        //根据数据库下载状态跳转到下载页面,不再重复下载操作
        this.downLoadCallBack = downLoadCallBack;
        download();
    }

    /**
     * 停止下载
     */
    public void stopDownload(){
        download_Status = STOP_DOWNLOAD;
    }

    private void download() {
        // There are three cases: no row (insert one and start), a row not marked complete (start
        // without touching it), or a row marked complete (finish at once if the file exists,
        // otherwise replace the row and start).
        if (download_Status == START_DOWNLOAD) {
            Cursor mCursor = mDBHelper.search(
                    DownLoadConstant.DB_TABLE_NAME[0],
                    DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7] + "="
                            + DatabaseUtils.sqlEscapeString(downloadFileInfo.fileUrl));
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();// 移到第一条记录
                if (mCursor.getInt(8) == COMPLETE_DOWNLOAD) {
                    // The path is plain concatenation, so fileLocalPath must already end with a
                    // separator.
                    if (FileUtils.isFileExist(downloadFileInfo.fileLocalPath
                            + downloadFileInfo.fileName)) {
                        downLoadCallBack.Complete();
                        download_Status = COMPLETE_DOWNLOAD;
                        mDBHelper.close();
                    } else {
                        // A completed row whose file is missing is deleted and inserted again as a
                        // fresh row, so the download restarts from a new record.
                        mDBHelper
                                .delete(DownLoadConstant.DB_TABLE_NAME[0],
                                        DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7]
                                                + "="
                                                + DatabaseUtils.sqlEscapeString(downloadFileInfo.fileUrl));
                        mDBHelper.insert(DownLoadConstant.DB_TABLE_NAME[0],
                                new String[] { "0", "0", "0", "0", "0",
                                        downloadFileInfo.fileLocalPath,
                                        downloadFileInfo.fileUrl, "1"});
                        if (downLoadTHread == null) {
                            if (downLoadDialog != null)
                                downLoadDialog.show();

                            downLoadTHread = new DownLoadThread(
                                    mContext, handler, downloadFileInfo);
                            downLoadTHread.start();
                        }
                        download_Status = DOWNLOADING;
                    }
                } else {
                    // An unfinished row is kept as it is and only the thread is started.
                    if (downLoadTHread == null) {
                        if (downLoadDialog != null)
                            downLoadDialog.show();

                        downLoadTHread = new DownLoadThread(
                                mContext, handler, downloadFileInfo);
                        downLoadTHread.start();
                    }
                    download_Status = DOWNLOADING;
                }
            } else {
                // The row is inserted only when no thread is running yet, whereas DOWNLOADING is
                // set either way.
                if (downLoadTHread == null) {
                    if (downLoadDialog != null)
                        downLoadDialog.show();

                    mDBHelper.insert(DownLoadConstant.DB_TABLE_NAME[0],
                            new String[] { "0", "0", "0", "0", "0",
                                    downloadFileInfo.fileLocalPath,
                                    downloadFileInfo.fileUrl, "1"});
                    downLoadTHread = new DownLoadThread(
                            mContext, handler, downloadFileInfo);
                    downLoadTHread.start();
                }
                download_Status = DOWNLOADING;
            }
            mCursor.close();
        } else {
            mDBHelper.close();
        }

    }

}
