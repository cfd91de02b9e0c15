/*
 * Tracks active downloads and their status-bar notifications in static maps keyed by download URL,
 * behind one shared instance. addTask stores a DownloadTask, starts it on a new thread, stores a
 * NotificationBuilder under the same URL, and posts its notification under the app's id.
 * updateProgress, pauseTask and showInstallNotification act only while that URL is still in the
 * task map. Each edits the stored builder's notification and posts it again under the same id.
 * pauseTask also stops the task and drops it from the map, so the same URL can be added again
 * later.
 */
package com.normeria.sd.download;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.normeria.sd.entity.DownloadInfo;
import com.normeria.sd.util.Logger;

import java.io.File;
import java.util.HashMap;

public class DownloadManager {

	private static DownloadManager instance;
	/**
	 * Set only when the single instance is built, so every later call uses the context passed to
	 * the first getInstance call.
	 */
	private static Context context;
	/**
	 * Maps a download URL to its running DownloadTask. An entry exists from addTask until
	 * pauseTask removes it.
	 */
	private static HashMap downloadTasks;
	private static NotificationManager notificationManager = null;

	/**
	 * Maps a download URL to the NotificationBuilder made in addTask. A later addTask for the same
	 * URL replaces the entry, but pausing never removes it.
	 */
	private static HashMap notifications;

	private DownloadManager(Context context) {
		this.context = context;
		if (downloadTasks == null) {
			downloadTasks = new HashMap();
		}

		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		if (notifications == null) {
			notifications = new HashMap();
		}
	}

	/**
	 * Creates the instance lazily on the first call. Later calls ignore their context argument.
	 */
	public static DownloadManager getInstance(Context context) {
		if (null == instance) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	/**
	 * Returns the live map itself, so callers who change it change which URLs the other methods
	 * act on.
	 */
	public HashMap getDownloadTasks() {
		return downloadTasks;
	}

	/**
	 * 显示安装完成的通知
	 */
	public void showCompleteNotification(int appId, String appPackage, String appName, Bitmap icon) {
		Logger.info("DownloadManager", "发送一个点击运行通知到任务栏", 0);
		if (notificationManager != null) {
			// Cancelling and then notifying with the app id replaces any notification already
			// shown for that app, such as its download notification.
			notificationManager.cancel(appId);
			notificationManager.notify(appId, NotificationBuilder.buildCompleteNotification(context, icon, appPackage, appName));
		}
	}

	/**
	 * 更新任务的handler
	 * 
	 * @param appInfo
	 * @param handler
	 */
	public void updateTaskHandler(DownloadInfo appInfo, Handler handler) {
		Logger.info("DownloadManager", "关联一个下载任务", 0);
		if (downloadTasks.get(appInfo.getUrl()) != null) {
			((DownloadTask) downloadTasks.get(appInfo.getUrl())).setTaskAndHandler(appInfo, handler);
		}
	}

	/**
	 * 更新通知的进度值
	 */
	public void updateProgress(DownloadInfo appInfo, String appUrl) {
		if (downloadTasks.get(appUrl) != null) {
			// View ids are looked up by name in the host app's resources on every call. They must
			// match the views in the layout used by buildDownloadNotification.
			int percentViewId = context.getResources().getIdentifier("notificationPercent", "id", context.getPackageName());
			int progressViewId = context.getResources().getIdentifier("notificationProgress", "id", context.getPackageName());
			if (notifications != null && notificationManager != null) {
				((NotificationBuilder) notifications.get(appUrl)).getNotification().contentView.setTextViewText(percentViewId, appInfo.getProgress() + "%");
				((NotificationBuilder) notifications.get(appUrl)).getNotification().contentView.setProgressBar(progressViewId, 100, appInfo.getProgress(), false);
				try {
					// The id comes from the stored task's app info, which is the id addTask posted
					// under, so the shown notification is updated in place. Failures from notify
					// are only logged.
					notificationManager.notify(((DownloadTask) downloadTasks.get(appUrl)).getAppInfo().getId(), ((NotificationBuilder) notifications.get(appUrl)).getNotification());
				} catch (Exception ex) {
					Logger.error("DownloadManager", "An error occurred when touckTaskNotify, and error is " + ex.toString(), 1);
				}
			}
		}
	}

	/**
	 * 暂停下载任务
	 * 
	 * @param url
	 */
	public void pauseTask(String url) {
		Logger.info("DownloadManager", "暂停一个下载任务", 0);
		if (downloadTasks.get(url) != null) {
			Logger.info("DownloadManager", "发送一个暂停下载通知到任务栏", 0);
			if (notifications != null && notificationManager != null && ((NotificationBuilder) notifications.get(url)).getNotification() != null) {
				((NotificationBuilder) notifications.get(url)).getNotification().tickerText = ((DownloadTask) downloadTasks.get(url)).getAppInfo().getTitle() + "暂停下载";
				notificationManager.cancel(((DownloadTask) downloadTasks.get(url)).getAppInfo().getId());
				((NotificationBuilder) notifications.get(url)).updatePausedNotification(((DownloadTask) downloadTasks.get(url)).getAppInfo());
				notificationManager.notify(((DownloadTask) downloadTasks.get(url)).getAppInfo().getId(), ((NotificationBuilder) notifications.get(url)).getNotification());
			}
			((DownloadTask) downloadTasks.get(url)).pause();
			downloadTasks.remove(url);
		}
	}

	/**
	 * 增加一个下载任务
	 * 
	 * @param task
	 */
	public boolean addTask(DownloadTask task) {
		boolean result = false;
		// Returns false and starts nothing when a task for this URL is already tracked.
		if (downloadTasks.get(task.getUrl()) == null) {

			Logger.info("DownloadManager", "增加一个下载任务", 0);

			downloadTasks.put(task.getUrl(), task);
			// Each task runs on its own new thread. Later updates and pauses reuse the app id this
			// notification is posted under.
			new Thread(task).start();
			Logger.info("DownloadManager", "发送一个下载通知到任务栏", 0);
			NotificationBuilder builder = new NotificationBuilder(context, task.getAppInfo());
			notifications.put(task.getUrl(), builder);
			notificationManager.notify(task.getAppInfo().getId(), builder.getNotification());

			result = true;
		}
		return result;
	}

	/**
	 * 显示点击安装的通知
	 * 
	 * @param appInfo
	 * @param appUrl
	 */
	public void showInstallNotification(DownloadInfo appInfo, String appUrl) {
		if (downloadTasks.get(appUrl) != null) {
			Logger.info("DownloadManager", "发送一个点击安装通知到任务栏", 0);
			if (notifications != null && notificationManager != null) {
				// The install content is built only when the downloaded file exists. Otherwise the
				// current notification is posted again unchanged.
				if (new File(appInfo.getFilePath()).exists()) {
					((NotificationBuilder) notifications.get(appUrl)).buildInstallNotification(appInfo);
				}
				notificationManager.notify(((DownloadTask) downloadTasks.get(appUrl)).getAppInfo().getId(), ((NotificationBuilder) notifications.get(appUrl)).getNotification());
			}
		}
	}
}
