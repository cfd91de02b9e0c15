/*
 * Closes the update prompt when its cancel button is pressed; it neither sets isOnclick nor
 * notifies the update listener.
 */
package com.sollalix.testonetest.util.net;

import android.content.DialogInterface;

/**
 * 更新版本提示框取消按钮被点击的事件
 */
final class UpdateCancelClickListener implements DialogInterface.OnClickListener{
	final UpdateHelper updateHelper;
	UpdateCancelClickListener(UpdateHelper updateHelper){
		this.updateHelper=updateHelper;
	}
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
