/*
 * Turns a tapped row of the other-models list into a ModelInfo and asks the activity for that
 * model's counts.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.http.WorldRankingItem;

/**
 * 其他机型列表，点击事件监听器
 */
final class OtherModelItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityAppTestNoResult activity;

	OtherModelItemClickListener(ActivityAppTestNoResult activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes otherModelInfos directly, so that list must match the order of the
		// rows shown.
		ModelInfo modelInfo = new ModelInfo(
				(WorldRankingItem) activity.otherModelInfos.get(position));
		activity.getModelCount(modelInfo);
	}

}
