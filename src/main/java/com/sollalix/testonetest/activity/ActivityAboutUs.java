/*
 * Shows an About screen whose text comes from HTML built in init. The HTML holds the app name and
 * version name in large bold white type, followed by a version explanation string.
 */
package com.sollalix.testonetest.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.sollalix.hawkeye.R;

public class ActivityAboutUs extends TitleBarActivity{

	private TextView tvAPPBrief;

	private StringBuffer strBrief;
	@Override
	protected void findViews() {
		super.findViews();
		tvAPPBrief = (TextView)findView(R.id.tv_aboutus_brief);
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
		tvTitle.setText(R.string.str_aboutus);
		strBrief = new StringBuffer();
		strBrief.append("<font color=\"#FFFFFF\"><big><b>" + getString(R.string.app_name) + "</b></big></font><br>");
		// If the package lookup fails, the version line is simply left out and the rest still
		// shows.
		try {
			strBrief.append("<font color=\"#FFFFFF\"><big><b>"
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "</b></big></font><br>");
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		// The explanation string is appended as HTML, so any markup in it is interpreted by
		// Html.fromHtml.
		strBrief.append(getString(R.string.str_version_explanation));
		tvAPPBrief.setText(Html.fromHtml(strBrief.toString()));
		
	}
	@Override
	protected void process() {
		super.process();
		
	}
	@Override
	protected void restorData(Bundle savedInstanceState) {

	}

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
	}

}
