/*
 * Forwards a tap on a ranking list row to the test screen, which shows the detail for that
 * position.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.widget.AdapterView;

final class RankItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final ActivityAppTest activity;
	
	RankItemClickListener2( ActivityAppTest activity ){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.seeRankItemDetail(position);
	}
}
