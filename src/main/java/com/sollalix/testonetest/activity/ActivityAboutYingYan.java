/*
 * Shows an About screen with an update log and a tappable email address. init joins fifteen
 * update-log strings in the listed order, from str_update_log_1_3_0 down to str_update_log_1_0_0,
 * and renders them as HTML. Tapping the email view opens an app chooser for sending mail to the
 * address it shows.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.sollalix.hawkeye.R;

public class ActivityAboutYingYan extends TitleBarActivity {

	private TextView tvUpdateLog;

	private TextView tvEmail;
	private StringBuffer strUpdateLog;
	@Override
	protected void findViews() {
		super.findViews();
		tvUpdateLog = (TextView)findView(R.id.tv_aboutyingyan_updatelog);
		tvEmail = (TextView)findView(R.id.tv_aboutyingyan_email);
	}

	@Override
	protected void finishActivity() {
		finish();
		this.overridePendingTransition(R.anim.base_slide_in,
				R.anim.base_slide_right_out);
	}

	@Override
	protected void init() {
		super.init(); 
		// Reuses the title string of ActivityAboutUs.
		tvTitle.setText(R.string.str_aboutus);
		strUpdateLog = new StringBuffer();
		strUpdateLog.append(getString(R.string.str_update_log_1_3_0));
		strUpdateLog.append(getString(R.string.str_update_log_1_2_3));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_9));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_8));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_7));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_6));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_5));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_4));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_3));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_2));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_1));
		strUpdateLog.append(getString(R.string.str_update_log_1_1_0));
		strUpdateLog.append(getString(R.string.str_update_log_1_0_2));
		strUpdateLog.append(getString(R.string.str_update_log_1_0_1));
		strUpdateLog.append(getString(R.string.str_update_log_1_0_0));
		tvUpdateLog.setText(Html.fromHtml(strUpdateLog.toString()));
		// Hides the title bar's about button, so this screen offers no further about link.
		btnAbout.setVisibility(View.GONE);
		
	}
	
	/**
	 * Nothing is restored; init rebuilds the whole screen from resources.
	 */
	@Override
	protected void restorData(Bundle savedInstanceState) {
	
	}

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_aboutyingyan);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		tvEmail.setOnClickListener(mClickListener);
	}
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.tv_aboutyingyan_email:
				Intent email = new Intent(android.content.Intent.ACTION_SEND);
				email.setType("plain/text");
				email.putExtra(android.content.Intent.EXTRA_EMAIL, 
						new String[] { tvEmail.getText().toString().trim() });
				// The chooser lets the user pick the sending app each time, titled with
				// str_select_application_by_email.
				startActivity(Intent.createChooser(email, getString(R.string.str_select_application_by_email)));
				break;
			default:
				break;
			
			}
		}
	};
}
