/*
 * Turns a pull-up gesture on the PK list into a PK list load with the refresh flag set, so the
 * load listener ends the refresh state instead of a dialog.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.view.MyPullUpListView.OnRefreshListener;

final class PkListRefreshListener implements OnRefreshListener
{
	final ActivityPK activity;

	PkListRefreshListener(ActivityPK activity)
	{
		this.activity = activity;
	}

	public final void onRefresh()
	{
		activity.getPkList(true);
	}
}
