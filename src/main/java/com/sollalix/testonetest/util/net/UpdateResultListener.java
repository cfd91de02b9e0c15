/*
 * Receives the update-check response from NetHelper and parses its JSON into an UpdateInfo stored
 * on UpdateHelper. It branches on updateStatus: 0 reports no update and optionally shows a notice,
 * while 1 and 2 report background work and open the prompt in that mode.
 */
package com.sollalix.testonetest.util.net;

import com.sollalix.testonetest.model.UpdateInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.parse.ParseHelper;

final class UpdateResultListener implements NetHelperListener {
	final UpdateHelper updateHelper;
	UpdateResultListener(UpdateHelper updateHelper){
		this.updateHelper=updateHelper;
	}
	public void getDataSuccessed(String result) {
		// Any exception from parsing or the branches, including a null parsed object, is logged
		// under the tag update and reported as error; any status other than 0, 1 or 2 does
		// nothing.
		try {
			//对从后台获取的json格式数据进行解析，封装到UpdateInfo中
			updateHelper.updateInfo=(UpdateInfo) ParseHelper.strJSONtoObject(result, UpdateInfo.class);
			
			if(updateHelper.updateInfo.getUpdateStatus()==0){
				updateHelper.updateListener.runNoUpdate();//0,不需要更新
				if(updateHelper.noUpdateDialogShow){
					updateHelper.noUpdate();
				}
			}else if(updateHelper.updateInfo.getUpdateStatus()==1){
				updateHelper.updateListener.runBackstage();//1,弹出提示对话框
				updateHelper.update(1);
			}else if(updateHelper.updateInfo.getUpdateStatus()==2){
				updateHelper.updateListener.runBackstage();//2,强制更新
				updateHelper.update(2);
			}
		} catch (Exception e) {
			LOG.i("update", e.toString());
			updateHelper.updateListener.error();
		}
	}
	public void getDataFailed() {
		updateHelper.updateListener.error();
	}
}
