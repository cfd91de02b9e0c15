package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.AppTestInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * Parses the app test info and hands it to the helper's listener.
 */
final class AppTestInfoListener implements NetHelperListener {
    final AppTestInfoHelper appTestInfoHelper;

    AppTestInfoListener(AppTestInfoHelper appTestInfoHelper) {
        this.appTestInfoHelper = appTestInfoHelper;
    }

    @Override
    public final void getDataSuccessed(final String response, int taskId) {
    	// With no listener set, the response is dropped without a log line.
    	if(appTestInfoHelper.appTestInfoHelperListener!=null){
    		try {
    			// An exception thrown by successed also lands in the catch, so failed can follow
    			// successed.
    			AppTestInfo result = (AppTestInfo) ParseHelper.strJSONtoObject(response, AppTestInfo.class);
        		appTestInfoHelper.appTestInfoHelperListener.successed(result);
				LOG.e("getAppTestInfo 成功", response);
			} catch (final Exception e) {
				appTestInfoHelper.appTestInfoHelperListener.failed();
				LOG.e("getAppTestInfo 失败",  e.toString());
			}
    	}
    }

    @Override
    public final void getDataFailed(int taskId) {
    	if(appTestInfoHelper.appTestInfoHelperListener!=null){
			appTestInfoHelper.appTestInfoHelperListener.failed();
    	}
    }
}
