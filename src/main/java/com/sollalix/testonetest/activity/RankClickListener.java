/*
 * Click handler for the test screen's ranking search bar.
 */
package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.net.NetHelper;

final class RankClickListener implements View.OnClickListener {
	
	final ActivityAppTest activity;
	
	RankClickListener( ActivityAppTest activity ){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.ib_rankSearch:// 搜索
			// The search runs only with a usable network; otherwise a network error dialog is
			// shown.
			boolean workFine = NetHelper.networkState(activity.getApplicationContext());
			if (workFine) {
				activity.queryWithRank();
			} else {
				activity.dialogUtils.showNetErrorDialog(activity);
			}
			break;
		case R.id.iv_layout_ranklist_clear:// 清除搜索内容
			// The paging offset is reset to 0 before the rank reloads with no keyword, so the list
			// starts from the top.
			activity.offset = 0;
			activity.etRankSearch.setText("");
			activity.getWorldRank(null, true, true, false);
			break;
		}
	}
}
