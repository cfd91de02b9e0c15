/*
 * Binds a list of AppInfo2 entries to ItemView rows, loads icons and large images lazily, and
 * connects each row's download button to the shared ActionHandler. The static listView and
 * activity are set by the most recent constructor and used by ActionHandler, ImageHandler and the
 * dialog listeners. iconUrls and thumbUrls record URLs whose load has already started, so binding
 * a row starts at most one task per URL. A URL is removed when its cached bitmap is missing, so a
 * later bind retries it.
 */
package com.normeria.sd.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.normeria.sd.YZYAppWall;
import com.normeria.sd.entity.AppInfo2;
import com.normeria.sd.entity.DownloadInfo;
import com.normeria.sd.download.DownloadManager;
import com.normeria.sd.util.DownloadHelper;
import com.normeria.sd.util.ImageLoader;
import com.normeria.sd.view.ItemView;
import com.normeria.sd.view.WallImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*懒加载图片
* 
*/
public class AppListAdapter extends BaseAdapter {

	/**
	 * Elements are read as AppInfo2, and as DownloadInfo when a row needs a refresh.
	 */
	private List items;

	ArrayList iconUrls = new ArrayList(),
			thumbUrls = new ArrayList();

	private List pendingItems = new ArrayList();

	static ListView listView;

	static Activity activity;

	/**
	 * Receives the results of ImageLoadTask and IconLoadTask and writes the bitmaps into the views
	 * tagged with their URLs.
	 */
	Handler imageHandler = new ImageHandler(this);

	/**
	 * Static, so every adapter and both download observers share one handler; its no-argument
	 * constructor binds it to the Looper of the thread that first initializes this class.
	 */
	public static Handler actionHandler = new ActionHandler();


	public AppListAdapter(Activity activity, List items,
			ListView listView) {
		AppListAdapter.activity = activity;
		this.items = items;
		AppListAdapter.listView = listView;
	}



	/**
	 * Builds the dialog on the static activity, so it appears on the most recently bound activity.
	 */
	public static void showDownloadError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(AppListAdapter.activity);
		builder.setMessage("下载失败，请检查您的网络环境...");
		builder.setTitle("提示");

		builder.setPositiveButton("设置网络", new WirelessSettingsListener());
		builder.setNegativeButton("取消", new CancelListener());
		builder.create().show();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused as they are, so every field below must be reset on each bind.
		if (null == convertView) {
			convertView = new ItemView(activity);
			
		}
		// The size value is divided by 1024 and labelled KB, or divided again and labelled M once
		// it reaches 1024. For example, 3145728 gives 3072.0 and then "3.0M", while 512000 gives
		// "500.0KB".
		StringBuffer buffer = new StringBuffer();
		buffer.append("<font>");
		buffer.append("<big>").append(
				((AppInfo2) items.get(position)).getName())
				.append("</big>");

		buffer.append("\t");
		double size = (((AppInfo2) items.get(position)).getSize()) * 1.0
				/ 1024;
		DecimalFormat df = new DecimalFormat("#####0.0");
		if (size >= 1024) {
			size = size / (1024.0);
			buffer.append(df.format(size)).append("M</font>");
		} else {
			buffer.append(df.format(size)).append("KB</font>");
		}
		((TextView) convertView.findViewById(2))
				.setText(Html.fromHtml(buffer.toString()));

		final WallImageView iconIv = (WallImageView) convertView
				.findViewById(1);
		final WallImageView typeIv = (WallImageView) convertView

		.findViewById(4);
		// Placeholders are set first so a recycled row never keeps the previous row's images while
		// loading.
		iconIv.setImageBitmap(YZYAppWall.defaultIcon);
		typeIv.setImageDrawable(YZYAppWall.appDefaultImage); // 图片懒加载

		final String iconUrl = ((AppInfo2) items
				.get(position)).getIconUrl();
		String bigUrl = ((AppInfo2) items.get(position))
				.getImageUrl();

		// 大图
		if (!thumbUrls.contains(bigUrl)) {
			// The URL tag is how ImageHandler later finds this view with findViewWithTag.
			typeIv.setTag(bigUrl);
			thumbUrls.add(bigUrl);
			new ImageLoadTask(this, activity, imageHandler, bigUrl, false).start();
		} else {
			typeIv.setTag(bigUrl);
			Bitmap bm = ImageLoader.getInstance(activity).getBitmap(
					bigUrl, 0, 0);
			if (null != bm && !bm.isRecycled()) {
				typeIv.setImageBitmap(bm);
			} else {
				// The cached bitmap is gone or recycled, so the URL is forgotten; this bind shows
				// the placeholder, and the next bind starts a new load.
				thumbUrls.remove(bigUrl);
			}
		}
		// icon
		if (!iconUrls.contains(iconUrl)) {
			iconIv.setTag(iconUrl);
			iconUrls.add(iconUrl);
			new IconLoadTask(this, activity, imageHandler, iconUrl, false).start();
		} else {
			iconIv.setTag(iconUrl);
			Bitmap bm = ImageLoader.getInstance(activity).getBitmap(
					iconUrl, 0, 0);
			if (null != bm && !bm.isRecycled()) {
				iconIv.setImageBitmap(bm);
			} else {
				iconUrls.remove(iconUrl);
			}
		}

		Button downloadBt = (Button) convertView
				.findViewById(3);
		// Both observers are pointed at the shared actionHandler on every bind.
		DownloadHelper.downloadObserver.setHandler(null, actionHandler);
		DownloadHelper.installObserver.setHandler(null, actionHandler);
		DownloadHelper.updateButton(activity, downloadBt,
				((AppInfo2) items.get(position)));
		// The task handler and progress are re-attached only once per flag, because the flag is
		// cleared right after.
		if (((AppInfo2) items.get(position)).isNeedRefresh()) {
			DownloadManager
					.getInstance(activity)
					.updateTaskHandler(
							((DownloadInfo) items.get(position)),
							actionHandler);
			DownloadManager
					.getInstance(activity)
					.updateProgress(
							((DownloadInfo) items.get(position)),
							((AppInfo2) items.get(position)).getTaskKey());

			((AppInfo2) items.get(position)).setNeedRefresh(false);

		}
		int downloadNum = ((AppInfo2) items.get(position)).getDownloadCount();
		// Integer division by 10000 gives the count in units of 万, for example 25300 becomes
		// "2万次下载". A count of 0 or less leaves the recycled text in place, but the view is still
		// made visible.
		if (downloadNum >= 10000) {
			int downNum = downloadNum / 10000;
			((TextView) convertView.findViewById(6))
					.setText(downNum + "万次下载");
		} else if (downloadNum > 0 && downloadNum < 10000) {
			((TextView) convertView.findViewById(6))
					.setText(downloadNum + "次下载");
		}
		((TextView) convertView.findViewById(6)).setPadding(10, 0, 10,
				10);
		((TextView) convertView.findViewById(6))
				.setVisibility(View.VISIBLE);

		String typeName = ((AppInfo2) items.get(position)).getTypeName();
		// INVISIBLE hides an empty type label while keeping its space in the layout.
		if (TextUtils.isEmpty(typeName)) {
			((TextView) convertView.findViewById(5))
					.setVisibility(View.INVISIBLE);
		} else {
			((TextView) convertView.findViewById(5))
					.setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(5))
					.setText(typeName);
			((TextView) convertView.findViewById(5)).setPadding(10,
					0, 25, 0);
		}
		return convertView;
	}

}
