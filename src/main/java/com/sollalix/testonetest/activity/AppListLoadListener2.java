/*
 * Receives loaded app lists for the multiple-test result screen and fills one of three grids,
 * chosen by the result value of the list's first item. Loading is chained: a batch with result 0
 * fills grid 1 and requests list 1, result 1 fills grid 2 and requests list 2, and result 2 fills
 * grid 3 and then requests the rank list. Failures are ignored.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.adapter.GridViewAppsAdapter;
import com.sollalix.testonetest.helper.AppListHelperListener;
import com.sollalix.testonetest.model.AppInfo;

import java.util.List;

/**
 * app列表加载监听
 *
 */
final class AppListLoadListener2 implements AppListHelperListener
{
	final ActivityMultipleTestResult activity;
	
	AppListLoadListener2(ActivityMultipleTestResult activity)
	{
		this.activity = activity;
	}

	public final void failed()
	{
	}

	public final void successed(List appList)
	{
		// An empty list stops the chain here, so no later grid or rank list is requested.
		if (appList.size() > 0)
		{
			if (((AppInfo) appList.get(0)).getResult() == 0)
			{
				activity.appsType1.addAll(appList);
				activity.appsAdapter1 = new GridViewAppsAdapter(activity, activity.appsType1, activity.width);
				activity.gvApps1.setAdapter(activity.appsAdapter1);
				// Only the first batch scrolls the page back to the top.
				activity.scrollView.scrollTo(0, 0);
				activity.getAppList(1);
			}
			else if (((AppInfo) appList.get(0)).getResult() == 1)
			{
				activity.appsType2.addAll(appList);
				activity.appsAdapter2 = new GridViewAppsAdapter(activity, activity.appsType2, activity.width);
				activity.gvApps2.setAdapter(activity.appsAdapter2);
				activity.getAppList(2);
			}
			else if (((AppInfo) appList.get(0)).getResult() == 2)
			{
				activity.appsType3.addAll(appList);
				activity.appsAdapter3 = new GridViewAppsAdapter(activity, activity.appsType3, activity.width);
				activity.gvApps3.setAdapter(activity.appsAdapter3);
				// A screen opened from a rank list skips the rank request.
				if (!activity.isFromRankList)
					activity.getRankList();
			}
		}
	}
}
