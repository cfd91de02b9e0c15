/*
 * Opens the app detail screen for the tapped item in the second app grid, passing the app's id,
 * result type 1, the share flag and the model info, then plays a slide-in transition.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppInfo;

final class AppType2ItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityAppTestResult activity;

	AppType2ItemClickListener(final ActivityAppTestResult activity) {

		this.activity = activity;

	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		final Intent intent = new Intent(this.activity, ActivityAppDetail.class);
		intent.putExtra("appId", ((AppInfo) this.activity.appsType2.get(position))
				.getAppId());
		// Result type 1 matches the second grid; the third grid's listener sends 2.
		intent.putExtra("resultType", 1);
		intent.putExtra("isShare", this.activity.isShare);
		intent.putExtra("modelInfo", this.activity.modelInfo);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_out);

	}

}
