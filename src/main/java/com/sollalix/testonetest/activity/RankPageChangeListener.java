/*
 * Keeps the rank pager and the shared list in step: when a page is selected, it ends any
 * pull-refresh in progress and then switches the list to that page's ranking.
 */
package com.sollalix.testonetest.activity;

import android.support.v4.view.ViewPager;

final class RankPageChangeListener implements ViewPager.OnPageChangeListener {

	final ActivityMultipleTest activity;

	RankPageChangeListener(final ActivityMultipleTest activity) {

		this.activity = activity;

	}

	@Override
	public void onPageScrollStateChanged(final int pageState) {

	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {

		this.activity.listView.onRefreshComplete();
		this.activity.switchRankList(position);

	}

}
