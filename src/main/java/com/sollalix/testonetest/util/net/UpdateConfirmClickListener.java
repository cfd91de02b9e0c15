/*
 * Handles the update prompt's confirm button. It records the click, closes the prompt, describes a
 * download of the update APK into a folder named after the app package on the SD card, and starts
 * it through a new DownloadHelper stored on UpdateHelper.
 */
package com.sollalix.testonetest.util.net;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sollalix.testonetest.util.file.SDcardHelper;
import com.sollalix.testonetest.util.net.download.DownLoadFileInfo;
import com.sollalix.testonetest.util.net.download.DownloadHelper;

/**
 * 更新版本提示框更新按钮被点击事件
 */
final class UpdateConfirmClickListener implements DialogInterface.OnClickListener{
	final UpdateHelper updateHelper;
	UpdateConfirmClickListener(UpdateHelper updateHelper){
		this.updateHelper=updateHelper;
	}
	public void onClick(DialogInterface v, int which) {
		// The flag is set before dismissing so UpdateDialogDismissModeListener sees it and does
		// not also call runAfterUpdate.
		updateHelper.isOnclick=true;
		updateHelper.dlg_Update.dismiss();
		try{
			// The SD card path is concatenated directly with the package name and a slash, so any
			// separator must already end the SD card path.
			DownLoadFileInfo downloadFile=new DownLoadFileInfo(updateHelper.updateInfo.getUrl(),SDcardHelper.getSDcardPath()+ updateHelper.mContext.getPackageName() + "/",updateHelper.updateInfo.getApkName());
		// With no progress dialog the download reports to a DownloadCallback built here; with one,
		// the caller-supplied downloadCallBack receives events instead.
		if(updateHelper.downloadDialog==null){//没有下载对话框时不显示进度条
				updateHelper.downloadHelper=new DownloadHelper(updateHelper.mContext,null,downloadFile);
				updateHelper.downloadHelper.startDownload(new DownloadCallback(this));//下载
		}else{
			updateHelper.downloadHelper=new DownloadHelper(updateHelper.mContext,updateHelper.downloadDialog,downloadFile);
			updateHelper.downloadHelper.startDownload(updateHelper.downloadCallBack);//下载
		}
		}catch(Exception e){
			// Any exception while building or starting the download shows a toast and calls
			// runAfterUpdate, so startup continues without the update.
			Toast.makeText(updateHelper.mContext, "请确保Sdcard正常", Toast.LENGTH_SHORT).show();
			updateHelper.updateListener.runAfterUpdate();
		}
	}
}
