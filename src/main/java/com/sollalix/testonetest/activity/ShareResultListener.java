/*
 * Turns share outcomes into user feedback. Platforms 0, 1 and 2 get success or failure toasts, and
 * platform -1 closes the progress dialog and calls the activity's success or failure handler. An
 * expired token closes the dialog and rebinds Sina or Tencent through the API, or shows a toast
 * for -1.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.share.ShareHelperListener;

/**
 * 分享结果回调
 *
 */
final class ShareResultListener implements ShareHelperListener
{
	final ActivityShare activity;

	ShareResultListener(ActivityShare activity)
	{
		this.activity = activity;
	}

	@Override
	public final void shareFailed(int platform)
	{
		switch (platform)
		{
			// Codes 0, 1 and 2 stand for Sina, Tencent and QQ Zone, matching the toast strings.
			// These cases leave the progress dialog open.
			case 0:
				activity.toast(R.string.str_share2sina_failed,activity);
				break;
			case 1:
				activity.toast(R.string.str_share2tencent_failed,activity);
				break;
			case 2:
				activity.toast(R.string.str_share2qqzone_failed,activity);
				break;
			case -1:
				activity.closeProgressDialog();
				activity.failed();
		}
	}

	@Override
	public final void shareSuccessed(int platform)
	{
		switch (platform)
		{
			case 0:
				activity.toast(R.string.str_share2sina_success,activity);
				break;
			case 1:
				activity.toast(R.string.str_share2tencent_success,activity);
				break;
			case 2:
				activity.toast(R.string.str_share2qqzone_success,activity);
				break;
			case -1:
				activity.closeProgressDialog();
				activity.successed();
				break;
		}
	}

	@Override
	public final void tokenExpired(int platform)
	{
		// Closed first for every platform, including codes with no case below.
		activity.closeProgressDialog();
		switch (platform)
		{
			case 0:
				activity.binding2SinaByAPI();
				break;
			case 1:
				activity.binding2TencentByAPI();
				break;
			// Only a toast here, with no rebinding.
			case -1:
				activity.toast(R.string.str_token_expired, activity);
				break;
		}
	}
}
