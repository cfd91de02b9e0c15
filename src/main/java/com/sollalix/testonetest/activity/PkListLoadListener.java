/*
 * Receives one page of PK records, appends it to the activity's list and redraws the adapter. The
 * refresh flag decides which loading indicator is dismissed: the pull-up list's refresh state or
 * the progress dialog.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.PKListHelperListener;

import java.util.List;

final class PkListLoadListener implements PKListHelperListener
{
	private final boolean refresh;
	final ActivityPK activity;

	PkListLoadListener(ActivityPK activity,boolean isRefresh)
	{
		this.activity = activity;
		refresh = isRefresh;
	}

	@Override
	public final void failed()
	{
		// Every failure is reported to the user as having no more data.
		activity.toast(R.string.str_no_more_data, activity);
		if (refresh)
		{
			activity.mlv.onRefreshComplete();
		}
		else
		{
			activity.closeProgressDialog();
		}
	}

	@Override
	public final void successed(List pkList)
	{
		activity.pkRecordList.addAll(pkList);
		activity.adapter.notifyDataSetChanged();
		// The offset follows the total count held, e.g. 10 after one page of 10 and 20 after a
		// second.
		activity.offset = activity.pkRecordList.size();
		if(refresh)
			activity.mlv.onRefreshComplete();
		else
			activity.closeProgressDialog();
	}
}
