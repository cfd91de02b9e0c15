/*
 * Click handler for the title bar and its popup menu. Back finishes through the screen, the more
 * and transparent buttons toggle the menu, and the menu items check for updates, open the
 * agreement, feedback or about screens, or exit the app.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.UpdateHelper;

final class TitleBarMenuListener implements View.OnClickListener {

	final TitleBarActivity activity;

	TitleBarMenuListener(TitleBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.iv_titlebar_back:
			activity.finishActivity();
			break;
		case R.id.btn_transparent:
		case R.id.iv_titlebar_more:// 显示更多按钮列表
			if (activity.menu.isShowing()) {
				activity.menu.dismiss();
			} else {
				// The menu is anchored at the top right of the window that holds the more icon.
				activity.menu.showAtLocation(activity.ivMore, Gravity.TOP | Gravity.RIGHT, 0, 0);
			}
			break;
		case R.id.btn_update:// 版本更新
			// The progress dialog opens before the network check, so it is closed on the offline
			// path here, and UpdateCallback closes it on every update outcome.
			activity.showProgressDialog();
			activity.menu.dismiss();
			boolean isNetWorkUseable = NetHelper.networkState(activity.getApplicationContext());
			if (isNetWorkUseable) {
				UpdateHelper uh = new UpdateHelper(activity, new UpdateCallback(this), true);
				uh.checkUpdate();
			} else {
				activity.closeProgressDialog();
				activity.toast(R.string.net_error, activity);
			}
			break;
		case R.id.btn_agreement:// 使用条款
			activity.menu.dismiss();
			activity.startActivity( new Intent( activity, AgreementActivity.class ) );
			activity.overridePendingTransition( R.anim.base_slide_right_in, R.anim.base_slide_out );
			// When either of the other two menu items is hidden, the current screen finishes after
			// starting the new one instead of staying underneath.
			if(activity.btnFeedback.getVisibility() == View.GONE || activity.btnAbout.getVisibility() == View.GONE){
				activity.finish();
			}
			break;
			
		case R.id.btn_feedback:// 意见反馈
			activity.menu.dismiss();
			activity.startActivity(new Intent(activity, FeedbackActivity.class)); // 意见反馈
			activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
			// Same rule as the agreement case, checking the agreement and about items.
			if (activity.btnAgreement.getVisibility() == View.GONE || activity.btnAbout.getVisibility() == View.GONE) {
				activity.finish();
			}
			break;
		case R.id.btn_about: // 关于颖眼
			activity.menu.dismiss();
			activity.startActivity(new Intent(activity, ActivityAboutYingYan.class));
			activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
			if(activity.btnFeedback.getVisibility() == View.GONE || activity.btnAgreement.getVisibility() == View.GONE){
				activity.finish();
			}
			break;
		case R.id.btn_exit:
			activity.menu.dismiss();
			CustomApplication.exitApplication();
			break;
		}
	}
}
