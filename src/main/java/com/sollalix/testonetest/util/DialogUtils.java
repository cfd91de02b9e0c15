/*
 * Builds the app's standard dialogs: a loading dialog, a network-error prompt, a retry prompt
 * after a timeout and a prompt to turn on location. Every method casts its Context to Activity, so
 * callers must pass an Activity. Each method does nothing when that Activity is finishing, which
 * avoids showing a dialog on a closing window. The alert dialogs are not cancelable, so the user
 * must press one of the two buttons.
 */
package com.sollalix.testonetest.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.sollalix.hawkeye.R;

public class DialogUtils {

	/**
	 * Receives the timeout dialog's button choices. Only the one-argument constructor sets it, and
	 * showNetTimeOutDialog needs it to be non-null.
	 */
	private NetTimeOutCallBack netTimeOutCallBack;

	public DialogUtils() {

	}

	public DialogUtils(NetTimeOutCallBack netTimeOutCallBack) {
		this.netTimeOutCallBack = netTimeOutCallBack;
	}

	/**
	 * 加载等待框
	 * 
	 */
	public Dialog createProgressDialog(Context context) {
		// Returns null when the Activity is finishing. Otherwise the dialog is built with the
		// mydialog style but not shown, so the caller must show and dismiss it.
		Dialog loaddialog = null;
		if (!((Activity) context).isFinishing()) {
			loaddialog = new Dialog(context);
			View dialogView = View.inflate(context, R.layout.layout_loading,
					null);
			loaddialog = new Dialog(context, R.style.mydialog);

			loaddialog.setContentView(dialogView);
		}
		return loaddialog;
	}

	/**
	 * 显示网络错误提示框
	 * 
	 * @param context
	 */
	public void showNetErrorDialog(final Context context) {
		if (!((Activity) context).isFinishing()) {
			new AlertDialog.Builder(context)
					.setTitle(R.string.net_connct_error)
					.setMessage(R.string.net_connct_error_content)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// Opens the system wireless settings so the user can restore
									// the connection.
									Intent intent = new Intent(
											Settings.ACTION_WIRELESS_SETTINGS);
									context.startActivity(intent);

								}
							})
					.setNegativeButton(R.string.cancel,
							new OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							}).setCancelable(false).create().show();
		}
	}

	/**
	 * 显示网络超时提示框
	 * 
	 * @param context
	 */
	public void showNetTimeOutDialog(Context context) {
		if (!((Activity) context).isFinishing()) {
			new AlertDialog.Builder(context)
					.setTitle("温馨提示")
					.setMessage("数据加载失败, 是否重新加载？")
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// OK asks the callback to reload the data; Cancel calls back()
									// instead.
									netTimeOutCallBack.refresh();

								}
							})
					.setNegativeButton(R.string.cancel,
							new OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									netTimeOutCallBack.back();

								}
							}).setCancelable(false).create().show();
		}
	}

	/**
	 * 显示GPS错误提示框
	 * 
	 * @param context
	 */
	public void showOpenGPSDialog(final Context context) {
		if (!((Activity) context).isFinishing()) {
			new AlertDialog.Builder(context)
					.setTitle(R.string.gps_connct_error)
					.setMessage(R.string.gps_connct_error_content)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									Intent intent = new Intent();
									// Started for a result with request code 0, so the Activity's
									// onActivityResult receives code 0 when the user returns from
									// location settings.
									intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									((Activity) context).startActivityForResult(
											intent, 0);

								}
							})
					.setNegativeButton(R.string.cancel,
							new OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							}).setCancelable(false).create().show();
		}
	}
}
