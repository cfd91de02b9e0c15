/*
 * Click handler for the about screen that, when the email text view is tapped, opens a chooser of
 * apps handling ACTION_SEND, with that view's trimmed text as the recipient.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;

import com.sollalix.hawkeye.R;

final class AboutEmailClickListener implements View.OnClickListener {

	final ActivityAboutYingYan activity;
	
	AboutEmailClickListener( ActivityAboutYingYan activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_aboutyingyan_email:// 发送邮件
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("plain/text");
			// The recipient is read at click time, so it is whatever the view shows then.
			String receiver = activity.tvEmail.getText().toString().trim();
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { receiver });
			activity.startActivity(Intent.createChooser(email, "请选择邮件发送软件"));
			break;
		}
	}
}
