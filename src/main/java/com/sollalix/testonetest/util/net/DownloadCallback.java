/*
 * Receives download events for the update APK started from the update prompt's confirm button,
 * reaching the shared UpdateHelper through that listener: completion installs the APK and shows a
 * toast, and error and background events are forwarded to the update listener.
 */
package com.sollalix.testonetest.util.net;

import android.widget.Toast;

import com.sollalix.testonetest.util.net.download.DownLoadFileInfo;
import com.sollalix.testonetest.util.net.download.DownLoadListener;

/**
 * 更新下载完成时相关操作
 */
final class DownloadCallback implements DownLoadListener{
	final UpdateConfirmClickListener confirmListener;
	DownloadCallback(UpdateConfirmClickListener confirmListener){
		this.confirmListener=confirmListener;
	}
	
	public void Complete() {
		// Installation is requested before the toast is shown, and both use the UpdateHelper
		// context.
		confirmListener.updateHelper.installAPK();
		Toast.makeText( confirmListener.updateHelper.mContext, "新版本下载完毕", Toast.LENGTH_SHORT ).show();
	}

	public void error() {
		confirmListener.updateHelper.updateListener.error();
	}

	public void pause() {
		
	}

	public void runBackstage() {
		confirmListener.updateHelper.updateListener.runBackstage();
	}

	public void stop() {
		
	}

	public void updateUI(DownLoadFileInfo fileInfo) {
		
	}
}
