/*
 * Keeps the app list screen in step with the pager. On each page change it updates the switch
 * buttons, starts the first load for a tab that is not yet initialised while showing the loading
 * child, and updates the app count.
 */
package com.sollalix.testonetest.activity;

import android.support.v4.view.ViewPager;

/**
 * ViewPager切换
 */
final class AppListPageChangeListener implements ViewPager.OnPageChangeListener {

	final ActivityAppList activity;
	
	AppListPageChangeListener( ActivityAppList activity ){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int index) {
		// 设置切换按钮
		activity.switchRankList(index);
		// 填充数据
		if (!activity.inits[index]) {
			activity.getAppList(index, activity.offsets[index], false);
			activity.viewFlippers.get(index).setDisplayedChild(1);
		}
		// 设置应用列表个数
		activity.setAppCount(index);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}
}
