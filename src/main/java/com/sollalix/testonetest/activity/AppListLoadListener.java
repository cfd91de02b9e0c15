/*
 * Receives app lists loaded one after another for the result screen and puts each into one of
 * three grids, chosen by the result code of its first item. Loading is chained: a batch with code
 * 0 fills the first grid and requests list 1, and code 1 fills the second and requests list 2.
 * Code 2 fills the third and then asks for the rank list, unless the activity came from it.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.adapter.GridViewAppsAdapter;
import com.sollalix.testonetest.helper.AppListHelperListener;
import com.sollalix.testonetest.model.AppInfo;

import java.util.List;

final class AppListLoadListener implements AppListHelperListener {

	final ActivityAppTestResult activity;

	AppListLoadListener(final ActivityAppTestResult activity) {

		this.activity = activity;

	}

	@Override
	public void failed() {

	}

	@Override
	public void successed(final List list) {

		// An empty batch is dropped, so the chain of requests stops there.
		if (list.size() > 0) {
			if (((AppInfo) list.get(0)).getResult() == 0) {
				this.activity.appsType1.addAll(list);
				this.activity.appsAdapter1 = new GridViewAppsAdapter(
						this.activity, this.activity.appsType1,
						this.activity.width);
				this.activity.gvApps1.setAdapter(this.activity.appsAdapter1);
				this.activity
						.getAppList(1);
				this.activity.scrollView.scrollTo(0, 0);
			} else if (((AppInfo) list.get(0)).getResult() == 1) {
				this.activity.appsType2.addAll(list);
				this.activity.appsAdapter2 = new GridViewAppsAdapter(
						this.activity, this.activity.appsType2,
						this.activity.width);
				this.activity.gvApps2.setAdapter(this.activity.appsAdapter2);
				this.activity
						.getAppList(2);
				this.activity.scrollView.scrollTo(0, 0);
			} else if (((AppInfo) list.get(0)).getResult() == 2) {
				this.activity.appsType3.addAll(list);
				this.activity.appsAdapter3 = new GridViewAppsAdapter(
						this.activity, this.activity.appsType3,
						this.activity.width);
				this.activity.gvApps3.setAdapter(this.activity.appsAdapter3);
				this.activity.scrollView.scrollTo(0, 0);

				if (!this.activity.isFromRankList) {
					this.activity.getRankList();
				}

			}
		}

	}

}
