/*
 * Applies one loaded page of apps to tab index of the app list screen, updating that tab's list,
 * adapter, offset, init flag and flipper child, and completes the pull-up refresh when refresh is
 * set.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.AppListHelperListener;

import java.util.List;

final class AppListLoadListener3 implements AppListHelperListener {

	final ActivityAppList activity;
	private final int index;
	private final boolean refresh;

	AppListLoadListener3( ActivityAppList activity, final int index, final boolean refresh ){
		this.activity = activity;
		this.index = index;
		this.refresh = refresh;
	}
	
	@Override
	public void failed() {
		// Offset 0 means nothing is loaded for this tab yet, so child 2 is shown and the tab stays
		// uninitialised and reloads when it is next selected.
		if (activity.offsets[index] == 0) {
			activity.inits[index] = false;
			activity.viewFlippers.get(index).setDisplayedChild(2);
		} else {
			activity.viewFlippers.get(index).setDisplayedChild(0);
		}
		if (refresh) {
			activity.lvs.get(index).onRefreshComplete();
		}
	}

	@Override
	public void successed(List data) {
		if (data.size() == 0 && activity.offsets[index] == 0) {
			activity.inits[index] = false;
			activity.viewFlippers.get(index).setDisplayedChild(2);// 显示空提示
		} else {
			activity.mapAppList.get(index).addAll(data);
			activity.adapters.get(index).notifyDataSetChanged();
			// The next request starts from the number of items held, e.g. 20 loaded plus 20 more
			// gives 40.
			activity.offsets[index] = activity.mapAppList.get(index).size();
			// 显示列表中总记录数
			activity.lvs.get(index).setCount(activity.adapters.get(index).getCount());

			activity.inits[index] = true;
			activity.viewFlippers.get(index).setDisplayedChild(0);
		}
		if (refresh) {
			activity.lvs.get(index).onRefreshComplete();
		}
	}
}
