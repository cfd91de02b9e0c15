/*
 * Applies progress, error and completion messages to the shared DownloadHelper on the handler's
 * looper thread. Each message sets download_Status to 1, 2 or 4, updates the download-info row
 * keyed by file URL through mDBHelper, and drives the callback. For the default dialog, progress
 * messages also update the percentage text and progress bar.
 */
package com.sollalix.testonetest.util.net.download;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class DownloadHandler extends Handler {
	final DownloadHelper downloadHelper;

	DownloadHandler(DownloadHelper helper) {
		this.downloadHelper = helper;
	}

	@Override
	public final void handleMessage(Message message) {
		// Messages that arrive after the handling thread is interrupted are dropped without any
		// change.
		if (!Thread.currentThread().isInterrupted()) {
			switch (message.what) {

			case DownLoadConstant.DOWNLOAD_UPDATE:
				this.downloadHelper.download_Status = 1;
				DownLoadFileInfo fileInfo = (DownLoadFileInfo) message.obj;
				this.downloadHelper.mDBHelper.update(
						DownLoadConstant.DB_TABLE_NAME[0],
						DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[3] + "='"
								+ fileInfo.compeletedSize + "'",
						DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7] + "='"
								+ escapeSql(fileInfo.fileUrl) + "'");
				this.downloadHelper.downLoadCallBack
						.updateUI(fileInfo);
				if (this.downloadHelper.isDefaultDialog) {
					// Sizes are divided by 1024 before widening, so they are whole kilobytes;
					// 512000 of 1024000 bytes gives 500/1000, rounded half-up to 0.5.
					double d1 = fileInfo.compeletedSize / 1024;
					double d2 = fileInfo.fileSize / 1024;
					double d3 = new BigDecimal(d1 / d2).setScale(3, 4)
							.doubleValue();
					Double fraction = Double.valueOf(Double
							.parseDouble(new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US))
									.format(d3)));
					String str = String.valueOf(100.0D * fraction
							.doubleValue());
					// Double arithmetic can produce long strings: 0.07 gives 7.000000000000001,
					// which is cut to 7.00%, while 0.5 gives 50.0 and prints 50.0%.
					if (str.length() > 5) {
						String str1 = str.substring(0, 4);
						this.downloadHelper.mTextView.setText(str1 + "%");
					} else {
						this.downloadHelper.mTextView
								.setText(100.0D * fraction.doubleValue()
										+ "%");
					}
					this.downloadHelper.mProgressBar
							.setProgress(fileInfo.compeletedSize);
					this.downloadHelper.mProgressBar
							.setMax(fileInfo.fileSize);
				}
				break;
			case DownLoadConstant.DOWNLOAD_ERROR:
				this.downloadHelper.download_Status = 2;
				if ((this.downloadHelper.downLoadDialog != null)
						&& (this.downloadHelper.downLoadDialog.isShowing())) {
					// Cleared before dismiss so DownloadDismissListener does not report a move to
					// the background.
					this.downloadHelper.isBackstage = false;
					this.downloadHelper.downLoadDialog.dismiss();
				}
				Cursor cursor = this.downloadHelper.mDBHelper.search(
						DownLoadConstant.DB_TABLE_NAME[0],
						DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7] + "='"
								+ escapeSql(this.downloadHelper.downloadFileInfo.fileUrl)
								+ "'");
				cursor.moveToFirst();
				// getInt runs only when a row exists; a row already marked 4 by the completion
				// branch turns this error into Complete.
				if ((cursor.getCount() > 0) && (cursor.getInt(8) == 4)) {
					this.downloadHelper.downLoadCallBack.Complete();
				} else {
					this.downloadHelper.downLoadCallBack.error();
				}
				cursor.close();
				this.downloadHelper.mDBHelper.close();
				break;
			case DownLoadConstant.DOWNLOAD_COMPLLETE:
				this.downloadHelper.download_Status = 4;
				if ((this.downloadHelper.downLoadDialog != null)
						&& (this.downloadHelper.downLoadDialog.isShowing())) {
					this.downloadHelper.isBackstage = false;
					this.downloadHelper.downLoadDialog.dismiss();
				}
				this.downloadHelper.downLoadTHread = null;
				// Marks the row with 4, which the error branch reads back for the same URL.
				this.downloadHelper.mDBHelper.update(
						DownLoadConstant.DB_TABLE_NAME[0], DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[8]
								+ "='4'", DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[7] + "='"
								+ escapeSql(this.downloadHelper.downloadFileInfo.fileUrl)
								+ "'");
				this.downloadHelper.mDBHelper.close();
				this.downloadHelper.downLoadCallBack.Complete();
				break;
			default:

			}

		}

	}

	/**
	 * Doubles single quotes so the URL stays inside its quoted literal, turning a'b into a''b;
	 * null is returned unchanged.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
