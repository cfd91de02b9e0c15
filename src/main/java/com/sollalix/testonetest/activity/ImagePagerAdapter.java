/*
 * Pager adapter that shows the activity's prebuilt list of views, one per page, adding a view to
 * the pager when its page is created and removing it when the page is destroyed.
 */
package com.sollalix.testonetest.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class ImagePagerAdapter extends PagerAdapter {

	final ActivityImage activity;

	ImagePagerAdapter(final ActivityImage activity) {

		this.activity = activity;

	}

	@Override
	public void destroyItem(final ViewGroup container, final int position,
			final Object object) {
		((ViewPager) container).removeView((View) this.activity.views.get(position));
	}

	@Override
	public int getCount() {
		return this.activity.views.size();
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		((ViewPager) container).addView((View) this.activity.views.get(position));
		return this.activity.views.get(position);

	}

	@Override
	public boolean isViewFromObject(final View arg0, final Object arg1) {
		// instantiateItem returns the page view itself, so identity comparison is enough.
		return arg0 == arg1;
	}

}
