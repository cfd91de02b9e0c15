/*
 * Runs runAfterUpdate when the update prompt closes in mode 1 and no button has set isOnclick, so
 * closing it by any other means still lets the app continue.
 */
package com.sollalix.testonetest.util.net;

import android.content.DialogInterface;

/**
 * 更新版本提示框消失时执行的方法
 */
final class UpdateDialogDismissModeListener implements DialogInterface.OnDismissListener{
	final UpdateHelper updateHelper;
	UpdateDialogDismissModeListener(UpdateHelper updateHelper,int confirmCancel){
		this.updateHelper=updateHelper;
		mode=confirmCancel;
	}
	private final int mode;
	public void onDismiss(DialogInterface arg0) {
		if(!updateHelper.isOnclick&&mode==1){
			updateHelper.updateListener.runAfterUpdate();
		}
	}
}
