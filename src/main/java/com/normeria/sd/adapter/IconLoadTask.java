package com.normeria.sd.adapter;

import android.app.Activity;
import android.os.Handler;

/**
 * 后台加载应用图标
 */
class IconLoadTask extends ImageLoadTask {

	IconLoadTask(AppListAdapter adapter, Activity activity, Handler handler, String url, boolean force) {
		super(adapter, activity, handler, url, force);
	}
}
