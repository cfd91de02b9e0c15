/*
 * Offers two recommended apps on one screen. The user can download each from a fixed URL, pause
 * and resume it, then install or launch it, and four images open a gallery. On every resume a
 * background thread lists the installed non-system packages and posts them to mHandler, which sets
 * each button to either launch its app or run the download listener. Downloads run on their own
 * threads in downloadFile, which reports status and progress back through mHandler; on the main
 * thread, the handler updates the progress notification, shows failures or calls installApk. Slot
 * 1 (btn_state1, message what 1) is the game store app and slot 2 (btn_state2, what 2) is the
 * network speed app; clicks, download threads and the handler all share the appStatus and isStop
 * fields.
 */
package com.sollalix.testonetest.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RecommandAppActivity extends TitleBarActivity {

	private static final String TAG = "RecommandAppActivity";

	/**
	 * Download states are kept in appStatus1 and appStatus2 and sent as arg1 of handler messages;
	 * 0 means nothing has been started in this activity instance, and clicks treat 0 like
	 * STATUS_DOWNED by starting a fresh download.
	 */
	private static final int STATUS_INSTALLED = -1;
	private static final int STATUS_DOWNNING = 1;
	private static final int STATUS_STOP = 2;
	private static final int STATUS_DOWNED = 3;
	private static final int STATUS_FAILED = 4;

	/**
	 * Written both by the main thread on clicks and by the download thread, which sets
	 * STATUS_STOP, STATUS_DOWNED or STATUS_FAILED as a transfer ends.
	 */
	private int appStatus1 = 0;
	private int appStatus2 = 0;

	/**
	 * Pause requests from the buttons; the download loop checks them before writing each chunk, so
	 * a pause takes effect after at most one more read.
	 */
	public boolean isStop1, isStop2 = false;

	/**
	 * The thread currently allowed to write each slot's file; every downloadFile call registers
	 * itself here, so when a resume starts a new thread the older one finds it is no longer
	 * registered and quits at its next read.
	 */
	private volatile Thread downloadThread1, downloadThread2;

	/**
	 * Shared by both slots; holds the last percentage computed by whichever download thread ran
	 * most recently.
	 */
	public int downloadProgress = 0;

	/**
	 * The display names double as the slot key inside downloadFile and as the base of the saved
	 * apk file name; the package names are matched against the installed-package scan.
	 */
	private String networkSpeadName = "网速助手";
	private String gameStoreAppName = "云中游";
	private String networkSpeadPackage = "com.saasv.app.fourgassistant";
	private String gameStorePackage = "com.sollalix.gamecloud";
	private String networkSpeadUrl = "http://download.example/other/network_speed.apk";
	private String gameStoreAppUrl = "http://download.example/other/game_cloud.apk";

	/** notification */
	private NotificationManager notificationManager;

	private Button status1;
	private Button status2;
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Used to post and cancel the progress notifications, whose ids are the button ids
		// R.id.btn_state1 and R.id.btn_state2.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Rebuilt by the scan thread on each resume and read by the handler's what 3 branch on the
	 * main thread.
	 */
	private List<String> packageNameList;
	private int viewIndex;

	@Override
	protected void onResume() {
		super.onResume();
		// The scan runs off the main thread and its result arrives as message 3, so the state
		// buttons get click listeners only after it finishes; rescanning on every resume lets a
		// button become a run button once the user returns from the installer.
		new Thread(new Runnable() {

			@Override
			public void run() {
				packageNameList = new ArrayList<String>();
				List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);

				for (PackageInfo packageInfo : packageInfos) {
					// Skips this app itself and any package flagged as a system app, so only
					// user-installed packages are compared.
					if (!packageInfo.packageName.equals(getApplicationContext().getPackageName())) {
						if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
							packageNameList.add(packageInfo.packageName);
						}
					}
				}
				mHandler.sendMessage(Message.obtain(mHandler, 3, packageNameList));
			}
		}).start();
	}

	@Override
	protected void findViews() {
		super.findViews();
		status1 = (Button) findViewById(R.id.btn_state1);
		status2 = (Button) findViewById(R.id.btn_state2);
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv4 = (ImageView) findViewById(R.id.iv4);
	}

	@Override
	protected void init() {
		super.init();
		tvTitle.setText(R.string.recommand_app);
		btnRecommand.setVisibility(View.GONE);
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {

	}

	@Override
	protected void setListeners() {
		super.setListeners();
		iv1.setOnClickListener(mListener);
		iv2.setOnClickListener(mListener);
		iv3.setOnClickListener(mListener);
		iv4.setOnClickListener(mListener);
	}

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_recommand_app);
	}

	@Override
	protected void finishActivity() {
		this.finish();
		overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
	}

	/**
	 * Runs on the main thread. Messages 1 and 2 carry a slot's status in arg1, progress in arg2
	 * and the apk path in obj; message 3 means the package scan is done. A message with what 0,
	 * such as the final one from a paused download, falls to default and is ignored.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				switch (msg.arg1) {
				case STATUS_INSTALLED:
					// obj is the apk path; installation starts only when a path was attached.
					if (msg.obj != null) {
						installApk(RecommandAppActivity.this, (String) msg.obj);
						LOG.E(TAG, "handleMessage" + msg.arg1 + "/ " + (String) msg.obj);
					}
					break;
				case STATUS_DOWNNING:
					// Redraws notification R.id.btn_state1 with the percentage in arg2 and no
					// ticker; for example arg2 40 shows "40%" and a bar filled to 40 of 100.
					setNotification(gameStoreAppName + ": 正在玩命下载", msg.arg2, RecommandAppActivity.this, R.id.btn_state1, false);
					LOG.E(TAG, "handleMessage" + msg.arg2 + "/ " + (String) msg.obj);
					break;
				case STATUS_STOP:
					break;
				case STATUS_DOWNED:
					if (msg.obj != null) {
						installApk(RecommandAppActivity.this, (String) msg.obj);
						LOG.E(TAG, "handleMessage" + msg.arg1 + "/ " + (String) msg.obj);
					}
					break;
				// downloadFile's catch block sends this for any exception, including a response
				// code other than 200 or 206.
				case STATUS_FAILED:
					status1.setText("下载");
					Toast.makeText(RecommandAppActivity.this, "下载失败，请重试！", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
				break;
			case 2:
				switch (msg.arg1) {
				case STATUS_INSTALLED:
					if (msg.obj != null) {
						installApk(RecommandAppActivity.this, (String) msg.obj);
						LOG.E(TAG, "handleMessage" + msg.arg1 + "/ " + (String) msg.obj);
					}
					break;
				case STATUS_DOWNNING:
					setNotification(networkSpeadName + ": 正在玩命下载", msg.arg2, RecommandAppActivity.this, R.id.btn_state2, false);
					LOG.E(TAG, "handleMessage" + msg.arg2 + "/ " + (String) msg.obj);
					break;
				case STATUS_STOP:
					break;
				case STATUS_DOWNED:
					if (msg.obj != null) {
						installApk(RecommandAppActivity.this, (String) msg.obj);
						LOG.E(TAG, "handleMessage" + msg.arg1 + "/ " + (String) msg.obj);
					}
					break;
				case STATUS_FAILED:
					status2.setText("下载");
					Toast.makeText(RecommandAppActivity.this, "下载失败，请重试！", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
				break;
			case 3:
				// Reads the field written by the scan thread rather than msg.obj; both refer to
				// the same list.
				LOG.E("packageNameList", packageNameList.toString());
				// If the app is installed, the button launches it; otherwise the button uses
				// mListener, whose btn_state1 branch drives this slot's download states.
				if (packageNameList.contains(gameStorePackage)) {
					status1.setText("运行");
					status1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							apkRun(getApplicationContext(), gameStorePackage);
						}
					});
				} else {
					status1.setText("下载");
					status1.setOnClickListener(mListener);
				}

				if (packageNameList.contains(networkSpeadPackage)) {
					status2.setText("运行");
					status2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							apkRun(getApplicationContext(), networkSpeadPackage);
						}
					});
				} else {
					status2.setText("下载");
					status2.setOnClickListener(mListener);
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Shared by the four gallery images and, when an app is not installed, by the two state
	 * buttons. Button clicks step each slot through its states: not started or finished, then
	 * downloading, then paused, then downloading again.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.btn_state1:
				switch (appStatus1) {
				case STATUS_INSTALLED:

					break;
				// The flag is cleared before the thread starts so the new loop does not stop on an
				// old pause request; the notification starts at 0% with a ticker.
				case 0:
				case STATUS_DOWNED:
					status1.setText("暂停");
					appStatus1 = STATUS_DOWNNING;
					isStop1 = false;
					new Thread(new Runnable() {

						@Override
						public void run() {
							downloadFile(gameStoreAppName, gameStoreAppUrl);
						}
					}).start();

					setNotification(gameStoreAppName + ": 开始下载", 0, RecommandAppActivity.this, R.id.btn_state1, true);

					break;
				// Pausing only sets the flag; the download thread sees it before its next write,
				// cancels the notification and leaves its loop, keeping the partial file on disk.
				case STATUS_DOWNNING:
					status1.setText("继续");
					appStatus1 = STATUS_STOP;
					isStop1 = true;
					LOG.E(TAG, " 暂停下载" + isStop1);
					Toast.makeText(RecommandAppActivity.this, "停止下载！", Toast.LENGTH_SHORT).show();
					notificationManager.cancel(R.id.btn_state1);
					break;
				// Resuming starts a new download thread, which re-registers itself in
				// downloadThread1; any older thread for this slot that is still running then stops
				// at its next read.
				case STATUS_STOP:
					status1.setText("暂停");
					appStatus1 = STATUS_DOWNNING;
					isStop1 = false;
					setNotification(gameStoreAppName + ": 继续下载", 0, RecommandAppActivity.this, R.id.btn_state1, true);
					new Thread(new Runnable() {

						@Override
						public void run() {
							downloadFile(gameStoreAppName, gameStoreAppUrl);
						}
					}).start();
					break;

				default:
					break;
				}
				break;
			case R.id.btn_state2:
				switch (appStatus2) {
				case STATUS_INSTALLED:

					break;
				case 0:
				case STATUS_DOWNED:
					status2.setText("暂停");
					appStatus2 = STATUS_DOWNNING;
					isStop2 = false;
					new Thread(new Runnable() {

						@Override
						public void run() {
							downloadFile(networkSpeadName, networkSpeadUrl);
						}
					}).start();

					setNotification(networkSpeadName + ": 开始下载", STATUS_DOWNNING, RecommandAppActivity.this, R.id.btn_state2, true);

					break;
				case STATUS_DOWNNING:
					status2.setText("继续");
					appStatus2 = STATUS_STOP;
					isStop2 = true;
					LOG.E("STATUS_DOWNNING ", " 暂停下载" + isStop2);
					Toast.makeText(RecommandAppActivity.this, networkSpeadName + ":停止下载！", Toast.LENGTH_SHORT).show();
					notificationManager.cancel(R.id.btn_state2);
					break;
				case STATUS_STOP:
					status2.setText("暂停");
					appStatus2 = STATUS_DOWNNING;
					isStop2 = false;
					setNotification(networkSpeadName + ": 继续下载", STATUS_DOWNNING, RecommandAppActivity.this, R.id.btn_state2, true);
					new Thread(new Runnable() {

						@Override
						public void run() {
							downloadFile(networkSpeadName, networkSpeadUrl);
						}
					}).start();
					break;
				default:
					break;
				}
				break;
			// Each image opens the gallery with its position, 0 to 3, in the "index" extra.
			case R.id.iv1:
				intent = new Intent();
				intent.putExtra("index", 0);
				intent.setClass(RecommandAppActivity.this, GalleryActivity.class);
				startActivity(intent);
				break;
			case R.id.iv2:
				intent = new Intent();
				intent.putExtra("index", 1);
				intent.setClass(RecommandAppActivity.this, GalleryActivity.class);
				startActivity(intent);
				break;
			case R.id.iv3:
				intent = new Intent();
				intent.putExtra("index", 2);
				intent.setClass(RecommandAppActivity.this, GalleryActivity.class);
				startActivity(intent);
				break;
			case R.id.iv4:
				intent = new Intent();
				intent.putExtra("index", 3);
				intent.setClass(RecommandAppActivity.this, GalleryActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 下载APK
	 * 
	 * @param toastStr
	 * @param downUrl
	 */
	public void downloadFile(String toastStr, String downUrl) {
		// Registers the calling thread for its slot; a name matching neither display name updates
		// no slot, so every message from that call keeps what 0 and is ignored.
		if (toastStr.equals(gameStoreAppName)) {
			downloadThread1 = Thread.currentThread();
		} else if (toastStr.equals(networkSpeadName)) {
			downloadThread2 = Thread.currentThread();
		}
		// The file lives under external storage, in a folder named after this app's package, as
		// the display name plus ".apk"; for slot 1 the file is 云中游.apk.
		String apkFileUrl = Environment.getExternalStorageDirectory().getPath() + File.separator + getApplicationContext().getPackageName();
		if (!apkFileUrl.endsWith("/") && !apkFileUrl.endsWith("\\")) {
			apkFileUrl += "/";
		}

		File destDir = new File(apkFileUrl);
		// mkdirs returns false both when the folder already exists and when creation fails; either
		// way the code goes on, and a real failure surfaces later as an exception in the catch
		// block.
		if (destDir.mkdirs()) { // 创建成功
		}

		apkFileUrl += toastStr + ".apk";
		LOG.E(TAG, "destFileName " + apkFileUrl);

		HttpURLConnection conn = null;
		InputStream inStream = null;
		FileOutputStream fos = null; // 最终写入文件

		try {
			long downloadSize = 0; // 已经下载文件大小
			long fileSize = 0; // 下载文件总大小
			File apkFile = new File(apkFileUrl);
			if (!apkFile.exists()) {
				apkFile.createNewFile();
			}
			// Bytes already on disk, for example those kept from a paused download; this is the
			// starting count for progress.
			long startpos = apkFile.length(); // 当前缓存文件大小

			if (startpos > 0 && downloadSize >= startpos) {
				Message msg = Message.obtain();
				if (toastStr.equals(gameStoreAppName)) {
					appStatus1 = STATUS_DOWNED;
					msg.what = 1;
					msg.arg1 = appStatus1;
					msg.obj = apkFileUrl;
				}
				if (toastStr.equals(networkSpeadName)) {
					appStatus2 = STATUS_DOWNED;
					msg.what = 2;
					msg.arg1 = appStatus2;
					msg.obj = apkFileUrl;
				}
				mHandler.sendMessage(msg);
				return;
			}

			// 开始下载
			URL url = new URL(downUrl);
			conn = (HttpURLConnection) url.openConnection();
			// Connect and read each time out after 200 seconds; a timeout throws and is reported
			// as STATUS_FAILED.
			conn.setConnectTimeout(200 * 1000);
			conn.setReadTimeout(200 * 1000);
			conn.setRequestProperty("Connection", "Keep-Alive");

			if (downloadSize > 0) {
				String prop = "bytes=" + startpos + "-" + downloadSize;
				conn.setRequestProperty("RANGE", prop);
			}

			int code = conn.getResponseCode();
			LOG.E(TAG, "ResponseCode is " + code + "  url is  " + url);
			// Any status other than 200 or 206 becomes an IOException, so it takes the same
			// failure path as network errors.
			if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
				inStream = conn.getInputStream();
				// A 206 partial response is appended to the existing file; a 200 response rewrites
				// the file from the start.
				boolean append = false;
				if (code == HttpURLConnection.HTTP_PARTIAL) {
					append = true;
				}
				fos = new FileOutputStream(apkFile, append);

				if (fileSize == 0) {
					fileSize = conn.getContentLength();
				}
				// Reads in chunks of a tenth of the file, but at least 1024 bytes: a
				// 5,000,000-byte file uses 500,000-byte chunks, while a 5,000-byte file uses 1024.
				byte[] buffer = new byte[Math.max((int) fileSize / 10, 1024)];
				int readsize = 0;
				downloadProgress = (int) (100 * startpos / fileSize);
				while ((readsize = inStream.read(buffer)) > 0) {
					// Before each write the loop checks that this thread is still registered for
					// its slot and that no pause was requested; if either check fails, the loop
					// ends without writing the chunk it just read.
					if (toastStr.equals(gameStoreAppName)) {
						if (Thread.currentThread() != downloadThread1) {
							break;
						}
						if (isStop1) {
							appStatus1 = STATUS_STOP;
							notificationManager.cancel(R.id.btn_state1);
							break;
						} else {
							appStatus1 = STATUS_DOWNNING;
						}
					}
					if (toastStr.equals(networkSpeadName)) {
						if (Thread.currentThread() != downloadThread2) {
							break;
						}
						if (isStop2) {
							appStatus2 = STATUS_STOP;
							notificationManager.cancel(R.id.btn_state2);
							break;
						} else {
							appStatus2 = STATUS_DOWNNING;
						}
					}

					fos.write(buffer, 0, readsize);
					LOG.E("readsize：", "readsize " + readsize);

					startpos += readsize;
					// With fileSize 5,000,000 and 1,000,000 bytes counted, progress is 20. Only
					// multiples of ten up to 100 are posted, which keeps notification updates
					// rare; with large chunks some multiples may be skipped.
					downloadProgress = (int) (100 * startpos / fileSize);
					if (downloadProgress <= 100) {
						if (downloadProgress % 10 == 0) {
							Message msg = Message.obtain();
							if (toastStr.equals(gameStoreAppName)) {
								msg.what = 1;
								msg.arg1 = appStatus1;
								msg.arg2 = downloadProgress;
							}
							if (toastStr.equals(networkSpeadName)) {
								msg.what = 2;
								msg.arg1 = appStatus2;
								msg.arg2 = downloadProgress;
							}
							mHandler.sendMessage(msg);
						}
					}
				}
				// Message.obtain starts with what 0, so a thread that was replaced or paused sends
				// a message the handler ignores; only a download that finished without
				// interruption fills in the slot and path, which leads the handler to install the
				// apk.
				Message m = Message.obtain();
				if (toastStr.equals(gameStoreAppName) && Thread.currentThread() == downloadThread1) {
					appStatus1 = STATUS_DOWNED;
					if (!isStop1) {
						notificationManager.cancel(R.id.btn_state1);
						m.what = 1;
						m.arg1 = appStatus1;
						m.obj = apkFileUrl;
					}
				}
				if (toastStr.equals(networkSpeadName) && Thread.currentThread() == downloadThread2) {
					appStatus2 = STATUS_DOWNED;
					if (!isStop2) {
						notificationManager.cancel(R.id.btn_state2);
						m.what = 2;
						m.arg1 = appStatus2;
						m.obj = apkFileUrl;
					}
				}
				mHandler.sendMessage(m);
			} else {
				throw new IOException("ResponseCode is " + code);
			}
		} catch (Exception e) {
			// Any exception from file creation, the connection or the reads marks the slot as
			// failed and posts it, so the handler resets the button and shows a toast.
			Message msg = Message.obtain();
			if (toastStr.equals(gameStoreAppName)) {
				appStatus1 = STATUS_FAILED;
				msg.what = 1;
				msg.arg1 = appStatus1;
				msg.obj = apkFileUrl;
			}
			if (toastStr.equals(networkSpeadName)) {
				appStatus2 = STATUS_FAILED;
				msg.what = 2;
				msg.arg1 = appStatus2;
				msg.obj = apkFileUrl;
			}
			mHandler.sendMessage(msg);

			LOG.E(TAG, "下载失败 is " + e.toString());
		} finally {
			// Runs on every path, including the early return, and releases the connection and both
			// streams.
			if (conn != null) {
				conn.disconnect();
			}
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				LOG.E(TAG, "downFile error is " + e.toString());
			}
		}
	}

	/**
	 * Builds a custom-view notification with the name, a percent label and a 0 to 100 progress
	 * bar. notifyId is the slot's button id, so later calls replace the same notification and a
	 * cancel with that id removes it. Tapping it reopens this activity and dismisses the
	 * notification.
	 */
	public void setNotification(String name, int progress, Context c, int notifyId, boolean isStart) {
		// 声明一个通知
		Notification notification = new Notification();
		// 指定该通知点击后消失
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(c, RecommandAppActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(c, 0, intent, 0);

		RemoteViews contentView = new RemoteViews(c.getPackageName(), R.layout.app_market_notify);
		contentView.setImageViewResource(R.id.notificationImage, android.R.drawable.stat_sys_download_done);
		contentView.setTextViewText(R.id.notificationTitle, name);
		contentView.setTextViewText(R.id.notificationPercent, progress + "%");
		contentView.setProgressBar(R.id.notificationProgress, 100, progress, false);
		notification.contentView = contentView;
		notification.contentIntent = pendingIntent;
		notification.icon = android.R.drawable.stat_sys_download;

		// 指定最新的事件信息
		if (isStart) {
			// Ticker text is set only on start or resume, so the frequent progress updates replace
			// the notification quietly.
			notification.tickerText = name;
		}
		// 指定这个通知的Reference ID并调用它
		notificationManager.notify(notifyId, notification);
	}

	/**
	 * 安装APK
	 * 
	 */
	public boolean installApk(Context context, String apkPath) {
		// Returns true only after the installer was started; it returns false for an empty path,
		// when installs from unknown sources are turned off, or when copying fails.
		boolean result = false;
		if (!TextUtils.isEmpty(apkPath)) {
			// The setting INSTALL_NON_MARKET_APPS is read with a default of 0 when unset; 0 opens
			// the application settings screen and returns false, so the user must try again
			// afterwards.
			int setupAllow = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
			if (setupAllow == 0) {
				Toast.makeText(context, "请选中“允许安装非电子市场的应用程序选线”再试！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("android.settings.APPLICATION_SETTINGS");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				// Paths containing /sdcard go to the installer unchanged. Any other path is first
				// copied into this app's files directory under a timestamped name, opened
				// world-readable, and apkPath is switched to that copy.
				if (apkPath.contains("/sdcard")) { // SD卡路径
				} else {
					String tempFileName = "sharetemp_" + System.currentTimeMillis();
					try {
						FileInputStream stream = new FileInputStream(apkPath);
						FileOutputStream fo = context.openFileOutput(tempFileName, Context.MODE_WORLD_READABLE);
						apkPath = context.getFilesDir() + "/" + tempFileName;
						byte[] bytes = new byte[1024];
						int i = 0;
						int c;
						while ((c = stream.read(bytes)) != -1) {
							i += c;
							fo.write(bytes, 0, c);
						}
						stream.close();
						fo.flush();
						fo.close();
					} catch (IOException e) {
						LOG.E(TAG, "installApk error is " + e.toString());
						// A copy failure returns false without starting the installer.
						return result;
					}
				}

				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
				installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				context.startActivity(installIntent);
				result = true;
			}
		}
		return result;
	}

	/**
	 * 启动已经安装好的app
	 *
	 * @param context
	 * @param packageName
	 * @return
	 */
	public boolean apkRun(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed, which
			// skips the launch and returns false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			try {
				// Any failure to launch shows a toast, prints the stack trace and then returns
				// false.
				Intent runIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
				context.startActivity(runIntent);
				return true;
			} catch (Exception e) {
				try {
					Toast.makeText(context, "运行失败,请检查该应用的类型!", Toast.LENGTH_SHORT).show();
				} catch (Exception e1) {

				}
				e.printStackTrace();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return false;
	}
}
