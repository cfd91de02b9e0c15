/*
 * Dismiss listener for the update prompt that holds the UpdateHelper but takes no action when the
 * prompt closes.
 */
package com.sollalix.testonetest.util.net;

import android.content.DialogInterface;

/**
 * 更新版本提示框消失时执行的方法
 */
final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener{
	final UpdateHelper updateHelper;
	UpdateDialogDismissListener(UpdateHelper updateHelper){
		this.updateHelper=updateHelper;
	}
	public void onDismiss(DialogInterface arg0) {
	}
}
