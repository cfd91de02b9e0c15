/*
 * Bridges a NetHelper response to the AppInfoHelper's listener: a successful body is parsed as a
 * JSON list of AppInfo and passed to successed, while a network failure or any parse exception is
 * reported through failed.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

final class AppInfoHelperNetListener implements NetHelperListener {

	final AppInfoHelper appInfoHelper;

	AppInfoHelperNetListener(AppInfoHelper appInfoHelper) {
		super();
		this.appInfoHelper = appInfoHelper;
	}

	@Override
	public final void getDataFailed() {
		if (appInfoHelper.appInfoHelperListener != null) {
			appInfoHelper.appInfoHelperListener.failed();
		}
	}

	@Override
	public final void getDataSuccessed(String result) {
		// The listener is read from the helper when the response arrives; if none is set, the body
		// is never parsed.
		if (appInfoHelper.appInfoHelperListener != null) {
			try {
				List appInfos = ParseHelper.strJSONtoListObject(result,
						AppInfo.class);
				// An exception thrown by successed is also caught below, so the listener would
				// then receive failed as well.
				this.appInfoHelper.appInfoHelperListener.successed(appInfos);
				// 显示结果
				LOG.i("AppInfoHelper", "获取AppInfo成功" + appInfos.size());

			} catch (Exception e) {

				this.appInfoHelper.appInfoHelperListener.failed();
				LOG.e("AppInfoHelper", "获取AppInfo失败" + e.toString());
			}

		}
	}

}
