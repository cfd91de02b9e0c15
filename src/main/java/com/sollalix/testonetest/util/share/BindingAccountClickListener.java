/*
 * Handles clicks on the binding account screen. Only the back button reacts, by closing the
 * activity; any other view id is ignored.
 */
package com.sollalix.testonetest.util.share;

import android.view.View;

import com.sollalix.hawkeye.R;

/**
 * classname:BindingAccountClickListener <br/>
 * Function: Click listener of the binding account screen. <br/>
 * 
 */
final class BindingAccountClickListener implements View.OnClickListener {
	final BindingAccountActivity activity;

	BindingAccountClickListener(BindingAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * 监听绑定账号界面点击事件
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_binding_account_back:
			activity.finish();
			// Called right after finish() so that the closing screen slides out to the right
			// instead of using the default transition.
			activity.overridePendingTransition(R.anim.base_slide_in,
					R.anim.base_slide_right_out);
			break;

		default:
			break;
		}
	}

}
