/*
 * Pager adapter that serves the app list screen's prebuilt views, one per page. It adds and
 * removes the view at a position in the pager and uses the view itself as the page key.
 */
package com.sollalix.testonetest.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager适配器
 */
final class AppListPagerAdapter extends PagerAdapter {

	final ActivityAppList activity;
	
	AppListPagerAdapter( ActivityAppList activity ){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// This holds because instantiateItem returns the view itself as the key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(activity.views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(activity.views.get(position));
		return activity.views.get(position);
	}
}
