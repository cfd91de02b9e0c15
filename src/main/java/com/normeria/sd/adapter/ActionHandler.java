/*
 * Handles download-state messages on the UI thread for rows of the app list. Each message carries
 * an AppInfo2. The handler finds the button tagged with that object through
 * AppListAdapter.listView, then updates the download state, the button and notifications. It
 * depends on the static listView and activity that the adapter constructor sets.
 */
package com.normeria.sd.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.normeria.sd.activity.YZYAppWallActivity;
import com.normeria.sd.entity.AppInfo2;
import com.normeria.sd.download.DownloadManager;
import com.normeria.sd.service.RunningService;
import com.normeria.sd.util.DownloadHelper;

class ActionHandler extends Handler {

	/**
	 * Overriding dispatchMessage instead of handleMessage means message callbacks and a Handler
	 * callback are never run.
	 */
	@Override
	public void dispatchMessage(Message msg) {

		AppInfo2 appInfo = (AppInfo2) msg.obj;
		if (null != appInfo) {
			Button button = (Button) AppListAdapter.listView
					.findViewWithTag(appInfo);
			// When the row is not on screen, the stored info is updated through the activity
			// instead; button stays null in the calls below.
			if (null == button) {
				YZYAppWallActivity.updateAppInfo(appInfo.getAppId(), appInfo);

			}
			switch (msg.what) {
			case 5:
				// State is refreshed only for statuses other than 3; if the refreshed status is 2,
				// an install notification is shown.
				if (3 != appInfo.getStatus()) {
					DownloadHelper.refreshState(
							AppListAdapter.activity, appInfo);
					if (2 == appInfo.getStatus()) {
						DownloadManager
								.getInstance(
										AppListAdapter.activity)
								.showInstallNotification(
										appInfo,
										appInfo.getTaskKey());
					}
				}
				DownloadHelper.updateButton(
						AppListAdapter.activity, button,
						appInfo);

				break;

			case 7:
				AppListAdapter.showDownloadError();
				break;
			case 6:
				// The task is paused, and then the state and button are refreshed, before
				// RunningService is flagged.
				DownloadManager
						.getInstance(
								AppListAdapter.activity)
						.pauseTask(appInfo.getTaskKey());
				DownloadHelper.refreshState(
						AppListAdapter.activity, appInfo);
				DownloadHelper.updateButton(
						AppListAdapter.activity, button,
						appInfo);
				RunningService.stateChanged = true;
				break;

			default:
				break;
			}

		}

	}

}
