/*
 * Collects device details on a worker thread and hands them to ActivitySystemInfo. Each value is
 * formatted into a resource string and stored in an activity field, then message 10 is sent to
 * activity.handler so that SystemInfoHandler can show them. All fields are written before
 * sendMessage, which is the only signal the handler gets that they are ready.
 */
package com.sollalix.testonetest.activity;

import android.os.Message;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

final class SystemInfoLoadThread extends Thread {
	final  ActivitySystemInfo activity;

	SystemInfoLoadThread(ActivitySystemInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();

		// base hardware
		activity.strModelName = activity.getString(R.string.systeminfo_modelIs, android.os.Build.MODEL);
		activity.strBrandName = activity.getString(R.string.systeminfo_brandIs, android.os.Build.BRAND);
		activity.strReleaseVer = activity.getString(R.string.systeminfo_releaseVerIs, android.os.Build.VERSION.RELEASE);
		activity.strSerialNumber = activity.getString(R.string.systeminfo_serialNumberIs, CommonUtil.getREALIMEI(activity));
		activity.strCpuModel = activity.getString(R.string.systeminfo_CPUModelIs, CommonUtil.getCPUModel(activity));
		activity.strCpuKernels = activity.getString(R.string.systeminfo_CPUKernelsIs, CommonUtil.getCPUKernelCounts(activity));
		activity.strCpuRate = activity.getString(R.string.systeminfo_CPURateIs, CommonUtil.getCPUMaxRate(activity));

		// Screen resolution
		activity.strScreenReslouion = activity.getString(R.string.systeminfo_screenResolutionIs, CommonUtil.getScreenDPI(activity));

		// RAM size
		activity.strRAM = activity.getString(R.string.systeminfo_ramSizeIs, CommonUtil.getRAMSize(activity));
		// equipment storage capacity
		activity.strInternalStorageSize = activity.getString(R.string.systeminfo_internalStorageSizeIs,
				CommonUtil.getStorageInternalSize());

		// Extend storage size
		if (CommonUtil.getSdCardTotalSize() == null) {
			activity.strExtendStorageSize = activity.getString(R.string.systeminfo_no_extendStorage);
		} else {
			activity.strExtendStorageSize = activity.getString(R.string.systeminfo_extendStorageSizeIs, CommonUtil.getSdCardTotalSize());
		}

		try {
			activity.cameraInfo = CommonUtil.getCameraInfo();

		} catch (Exception e) {
			// Any exception while reading cameras yields a two-entry placeholder array, so the
			// handler then shows a camera count of 2 with placeholder back and front lines.
			activity.cameraInfo = new String[] { "暂无数据", "暂无数据" };
		}
		
		// GPU renderer, vendor and version are read from saved preferences; null or blank values
		// are turned into the placeholder by the handler.
		activity.strGPURenderer = SettingPrefrenceUtils.getGPURenderer(activity.getApplicationContext());
		activity.strGPUVerdor = SettingPrefrenceUtils.getGPUVendor(activity.getApplicationContext());
		activity.strGPUVersion = SettingPrefrenceUtils.getGPUVersion(activity.getApplicationContext());

		msg.what = 10;
		activity.handler.sendMessage(msg);
		super.run();
	}
}
