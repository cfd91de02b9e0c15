/*
 * Applies a world rank reply to the hardware test activity, using its request's flags and keyword:
 * it clears the list if asked, appends the batch and sets offset to the new total. Both outcomes
 * close the progress dialog and end a pull refresh.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.WorldRankHelperListener;

import java.util.List;

final class WorldRankLoadListener implements WorldRankHelperListener {

	final ActivityHardwareTest activity;
	private final boolean clearList;
	private final boolean pullRefresh;
	private final String keyword;

	WorldRankLoadListener(final ActivityHardwareTest activity,
			final boolean clearList, final boolean pullRefresh,
			final String keyword) {

		this.activity = activity;
		this.clearList = clearList;
		this.pullRefresh = pullRefresh;
		this.keyword = keyword;

	}

	@Override
	public void failed() {

		this.activity.closeProgressDialog();
		if (this.pullRefresh) {
			this.activity.lvRank.onRefreshComplete();
		}

	}

	@Override
	public void successed(final List list) {

		this.activity.closeProgressDialog();
		if (this.clearList) {
			this.activity.rankingItems.clear();
		}
		this.activity.rankingItems.addAll(list);
		this.activity.adapterRank.notifyDataSetChanged();
		// Example: 20 entries already loaded plus a batch of 10 gives an offset of 30.
		this.activity.offset = this.activity.rankingItems.size();
		this.activity.lvRank.setCount(this.activity.offset);
		// An empty keyword search that is not a pull refresh asks the user to try another keyword;
		// otherwise, an empty batch after loaded entries reports that there is no more data.
		if ((!this.pullRefresh) && (list.size() == 0)
				&& (this.keyword != null)) {
			this.activity.toast("请您尝试其他关键词搜索", this.activity);
		} else if (list.size() == 0 && this.activity.offset != 0) {
			this.activity.toast("无更多数据", this.activity);
		}

		if (this.pullRefresh) {
			this.activity.lvRank.onRefreshComplete();
		}

	}

}
