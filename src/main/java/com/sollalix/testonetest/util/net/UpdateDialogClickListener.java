/*
 * Button handler for the update prompt built with a fixed mode. The mode-1 branch records the
 * click on UpdateHelper before dismissing, so UpdateDialogDismissModeListener does not call
 * runAfterUpdate again. The other branch exits the application without touching that flag.
 */
package com.sollalix.testonetest.util.net;

import android.content.DialogInterface;

import com.sollalix.testonetest.activity.CustomApplication;

/**
 * 更新版本提示框的点击事件
 * mode为1时关闭提示框并继续运行
 * 否则关闭提示框并退出应用
 */
final class UpdateDialogClickListener implements DialogInterface.OnClickListener{
	final UpdateHelper updateHelper;
	UpdateDialogClickListener(UpdateHelper updateHelper,int confirmCancel){
		this.updateHelper=updateHelper;
		mode=confirmCancel;
	}
	private final int mode;
	public void onClick(DialogInterface arg0, int arg1) {
		if(mode==1){
			updateHelper.isOnclick=true;
			updateHelper.dlg_Update.dismiss();
			updateHelper.updateListener.runAfterUpdate();
		}else{
			updateHelper.dlg_Update.dismiss();
			CustomApplication.exitApplication();
		}
	}
}
