/*
 * Relays network callbacks to the listener held by an AppListHelper: a failed request becomes
 * failed(), and a response string is parsed as a JSON list of AppInfo and passed to successed().
 * If parsing, the callback or the log line throws, failed() is called instead. With no listener
 * set, results are dropped.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

final class AppListHelperNetListener implements NetHelperListener {

	/**
	 * Holds the helper rather than its listener, so the listener in place when each callback
	 * arrives is the one notified.
	 */
	final AppListHelper appListHelper;

	AppListHelperNetListener(AppListHelper appListHelper) {
		super();
		this.appListHelper = appListHelper;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void getDataFailed(int taskId) {
		if (appListHelper.appListHelperListener != null)
			appListHelper.appListHelperListener.failed();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void getDataSuccessed(String result, int taskId) {
		if (appListHelper.appListHelperListener != null) {
			try {
				List appInfos = ParseHelper.strJSONtoListObject(result,
						AppInfo.class);
				this.appListHelper.appListHelperListener.successed(appInfos);
				// 显示结果
				LOG.i("AppListHelper", "获取AppList成功" + appInfos.size());

			} catch (Exception e) {
				// A listener whose successed() throws also gets failed() here.
				this.appListHelper.appListHelperListener.failed();
				LOG.e("AppListHelper", "获取AppList失败" + e.toString());
			}

		}
	}

}
