/*
 * Works out an integer download state for an app entry and drives a button from it: refreshState
 * picks the state, updateButton shows it and attaches a click action, and onAction acts on the
 * current state. The states are 0 nothing, 1 installed, 2 finished apk, 3 task known to
 * DownloadManager, 4 partial file. downloadObserver's handler goes to both click listeners and new
 * download tasks.
 */
package com.normeria.sd.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Button;

import com.normeria.sd.YZYAppWall;
import com.normeria.sd.callback.ActionCallback;
import com.normeria.sd.download.DownloadManager;
import com.normeria.sd.download.DownloadTask;
import com.normeria.sd.entity.AppInfo2;
import com.normeria.sd.listener.ClickActionListener;

import java.io.File;

/**
 * 下载按钮的状态与动作
 */
public class DownloadHelper {

	/**
	 * Static and shared by every button and task in the process.
	 */
	public static StateObserver downloadObserver = new StateObserver();
	public static StateObserver installObserver = new StateObserver();

	/**
	 * 按安装情况、文件和下载任务重算状态
	 */
	public static void refreshState(Context context, AppInfo2 appInfo) {
		// The finished file is expected beside the partial one, e.g. "a.ap0" gives "a.apk".
		String apkPath = appInfo.getFilePath().replace(".ap0", ".apk");
		// Checks run from most to least complete, so an installed app reads 1 even if its apk or
		// task still exists.
		if (isInstalled(context, appInfo.getPackageName())) {
			appInfo.setStatus(1);
		} else if (new File(apkPath).exists()) {
			appInfo.setFilePath(apkPath);
			appInfo.setStatus(2);
		} else if (DownloadManager.getInstance(context).getDownloadTasks().get(appInfo.getTaskKey()) != null) {
			appInfo.setStatus(3);
		} else if (new File(appInfo.getFilePath()).length() > 0) {
			appInfo.setStatus(4);
		} else {
			appInfo.setStatus(0);
		}
	}

	/**
	 * A missing package surfaces as NameNotFoundException, which means not installed.
	 */
	private static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 按状态设置按钮的文字、背景和点击动作；按钮不在屏幕上时为null
	 */
	public static void updateButton(final Context context, final Button button, final AppInfo2 appInfo) {
		if (null == button) {
			return;
		}
		// The tag lets code holding only the button find its entry.
		button.setTag(appInfo);
		switch (appInfo.getStatus()) {
		case 1:
			button.setText("打开");
			button.setBackgroundDrawable(YZYAppWall.installBg);
			break;
		case 2:
			button.setText("安装");
			button.setBackgroundDrawable(YZYAppWall.installBg);
			break;
		case 3:
			button.setText(appInfo.getProgress() + "%");
			// Progress is used directly as an index into the frame array.
			button.setBackgroundDrawable(YZYAppWall.images == null ? null : YZYAppWall.images[appInfo.getProgress()]);
			break;
		case 4:
			button.setText("继续");
			button.setBackgroundDrawable(YZYAppWall.downloadPauseBg);
			break;
		default:
			button.setText("下载");
			button.setBackgroundDrawable(YZYAppWall.downloadDefaultBg);
			break;
		}
		ClickActionListener listener = new ClickActionListener();
		listener.bind(new ActionCallback() {
			public void execute() {
				onAction(context, button, appInfo);
			}
		}, downloadObserver.handler);
		button.setOnClickListener(listener);
	}

	/**
	 * Only reads the status set earlier; it does not call refreshState, so a stale status triggers
	 * a stale action.
	 */
	private static void onAction(Context context, Button button, AppInfo2 appInfo) {
		switch (appInfo.getStatus()) {
		case 1:
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
			if (launch != null) {
				context.startActivity(launch);
			}
			break;
		case 2:
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.parse("file://" + appInfo.getFilePath()), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
			break;
		case 3:
			// Status is left at 3 here.
			DownloadManager.getInstance(context).pauseTask(appInfo.getTaskKey());
			break;
		default:
			// States 0 and 4 both start a task; setting 3 first makes the redraw show progress at
			// once.
			appInfo.setStatus(3);
			DownloadManager.getInstance(context).addTask(new DownloadTask(context, appInfo, downloadObserver.handler));
			updateButton(context, button, appInfo);
			break;
		}
	}
}
