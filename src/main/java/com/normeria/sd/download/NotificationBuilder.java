/*
 * Builds and updates the status-bar notification for one download. The constructor resolves view
 * ids by name in the host app's resources and builds the download notification with a custom
 * progress layout. The owner posts getNotification(), and as the download moves on it calls
 * updatePausedNotification or buildInstallNotification. Both change the same Notification object,
 * so it must be posted again to show the change. buildCompleteNotification is static and makes a
 * separate notification that launches an installed app.
 */
package com.normeria.sd.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.normeria.sd.activity.YZYAppWallActivity;
import com.normeria.sd.entity.AppInfo2;
import com.normeria.sd.entity.DownloadInfo;
import com.normeria.sd.util.ImageLoader;

public class NotificationBuilder {

    private String packageName;
    private Notification notification;
    private Resources resources;
    private Context context;
    /**
     * Id of the icon view in the custom layout. The install notification reuses it to refresh the
     * icon.
     */
    private int imageViewId;
    private PendingIntent pendingIntent;

    public NotificationBuilder(Context context, DownloadInfo appInfo) {
        this.context = context;
        this.resources = this.context.getResources();
        this.packageName = this.context.getPackageName();
        this.imageViewId = this.resources.getIdentifier("notificationImage", "id", this.packageName);
        buildDownloadNotification(appInfo);
    }

    public static Notification buildCompleteNotification(Context context, android.graphics.Bitmap icon, String appPackage, String appName) {
        Notification noti = new Notification();
        // A tap opens the app's launch intent. Request code 1 with FLAG_CANCEL_CURRENT replaces
        // any earlier pending intent with a matching intent and code.
        Intent appLaunchIntent = context.getPackageManager().getLaunchIntentForPackage(appPackage);
        int resInt = context.getResources().getIdentifier("notificationImage", "id", context.getPackageName());
        noti.contentIntent = PendingIntent.getActivity(context, 1, appLaunchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        noti.icon = android.R.drawable.stat_sys_download_done;
        if (noti.contentView != null && icon != null) {
            noti.contentView.setImageViewBitmap(resInt, icon);
        }
        noti.defaults = Notification.DEFAULT_SOUND;
        // setLatestEventInfo fills in the standard title-and-text layout, which replaces any
        // custom content view.
        noti.setLatestEventInfo(context, appName, "安装完成,点击启动。", noti.contentIntent);

        return noti;
    }

    public Notification getNotification() {
        return this.notification;
    }

    public void buildDownloadNotification(DownloadInfo appInfo) {
        this.notification = new Notification();
        // Layout and view ids are looked up by name. The host app must ship a layout and views
        // with these names, or the ids come back as 0.
        int layoutResId = this.resources.getIdentifier("normeria_layout_notify", "layout", this.packageName);
        int titleViewId = this.resources.getIdentifier("notificationTitle", "id", this.packageName);
        int percentViewId = this.resources.getIdentifier("notificationPercent", "id", this.packageName);
        int progressViewId = this.resources.getIdentifier("notificationProgress", "id", this.packageName);
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutResId);
        views.setTextViewText(titleViewId, appInfo.getTitle() + ":开始下载");
        views.setTextViewText(percentViewId, appInfo.getProgress() + "%");
        views.setProgressBar(progressViewId, 100, appInfo.getProgress(), false);

        // The info must be an AppInfo2, or this cast throws. Its image URL supplies the icon,
        // which is skipped when loading returns null.
        String url = ((AppInfo2)appInfo).getImageUrl();
        Bitmap icon = ImageLoader.getInstance(context).load(url, 0, 0);
        if (icon != null) {
            views.setImageViewBitmap(imageViewId, icon);
        }

        // A tap on the download notification opens the activity, with the DownloadInfo passed as
        // the serializable extra AppInfoEntity.
        Intent notificatinoIntent = new Intent(context, YZYAppWallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AppInfoEntity", appInfo);
        notificatinoIntent.putExtras(bundle);
        notificatinoIntent.setFlags(1207959552);

        // 点击接受通知的Intent使原来重新启动的程序按原有Intent的处理方式起动。
        notificatinoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        pendingIntent = PendingIntent.getActivity(context, 0, notificatinoIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentView = views;
        notification.contentIntent = pendingIntent;
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = appInfo.getTitle() + ":开始下载";
    }

    public void updatePausedNotification(DownloadInfo appInfo) {
        notification.icon = android.R.drawable.stat_sys_download_done;
        // setLatestEventInfo replaces the custom progress layout with the standard one, showing
        // the title and a paused message. The existing tap intent is kept.
        notification.setLatestEventInfo(this.context, appInfo.getTitle(), "暂停下载", notification.contentIntent);
    }

    public void buildInstallNotification(DownloadInfo appInfo) {
        Intent startLaunchApp = new Intent(Intent.ACTION_VIEW);
        // Viewing the file URI with the APK MIME type makes a tap open the system package
        // installer.
        startLaunchApp.setDataAndType(Uri.parse("file://" + appInfo.getFilePath()), "application/vnd.android.package-archive");
        startLaunchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 点击接受通知的Intent使原来重新启动的程序按原有Intent的处理方式起动。
        startLaunchApp.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        startLaunchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        notification.contentIntent = PendingIntent.getActivity(context, 1, startLaunchApp, PendingIntent.FLAG_CANCEL_CURRENT);
        notification.icon = android.R.drawable.stat_sys_download_done;
        if (notification.contentView != null) {
            String url = ((AppInfo2)appInfo).getImageUrl();
            Bitmap icon = ImageLoader.getInstance(context).load(url, 0, 0);
            if (icon != null) {
                notification.contentView.setImageViewBitmap(imageViewId, icon);
            }
        }
        // The sound plays on the next post. The standard layout with the title and an install
        // prompt then replaces the custom content view.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.setLatestEventInfo(context, appInfo.getTitle(), "下载完成,点击安装。", notification.contentIntent);
    }

}
