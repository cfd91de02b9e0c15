/*
 * On dismissal of the default download dialog with isBackstage still set, notifies the callback if
 * one exists and shows a toast; DownloadHandler clears isBackstage before its own dismissals, so
 * those stay silent.
 */
package com.sollalix.testonetest.util.net.download;

import android.content.DialogInterface;
import android.widget.Toast;

final class DownloadDismissListener implements DialogInterface.OnDismissListener {
	final DownloadHelper downloadHelper;

	DownloadDismissListener(DownloadHelper helper) {
		this.downloadHelper = helper;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if ((this.downloadHelper.isDefaultDialog)
				&& (this.downloadHelper.isBackstage)) {
			if (this.downloadHelper.downLoadCallBack != null) {
				this.downloadHelper.downLoadCallBack.runBackstage();
			}
			Toast.makeText(this.downloadHelper.mContext, "已经转到后台下载", 0).show();
		}
	}
}
