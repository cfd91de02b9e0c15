/*
 * On message 10, fills the system info screen from strings that SystemInfoLoadThread stores on the
 * activity, reading each as HTML through Html.fromHtml. Each basic field is set only when
 * non-null, so a null one keeps its previous text. The camera and GPU lines always get a value,
 * using a placeholder when data is missing.
 */
package com.sollalix.testonetest.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.sollalix.hawkeye.R;

final class SystemInfoHandler extends Handler {
	final ActivitySystemInfo activity;

	SystemInfoHandler(ActivitySystemInfo activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			if (activity.strBrandName != null) {
				activity.tvBrandName.setText(Html.fromHtml(activity.strBrandName));
			}
			if (activity.strModelName != null) {
				activity.tvModelName.setText(Html.fromHtml(activity.strModelName));
			}
			if (activity.strReleaseVer != null) {
				activity.tvReleaseVer.setText(Html.fromHtml(activity.strReleaseVer));
			}
			if (activity.strSerialNumber != null) {
				activity.tvSerialNumber.setText(Html.fromHtml(activity.strSerialNumber));
			}
			if (activity.strCpuModel != null) {
				activity.tvCpuModel.setText(Html.fromHtml(activity.strCpuModel));
			}
			if (activity.strCpuKernels != null) {
				activity.tvCpuKernels.setText(Html.fromHtml(activity.strCpuKernels));
			}
			if (activity.strCpuRate != null) {
				activity.tvCpuRate.setText(Html.fromHtml(activity.strCpuRate));
			}
			if (activity.strScreenReslouion != null) {
				activity.tvScreenReslouion.setText(Html.fromHtml(activity.strScreenReslouion));
			}
			if (activity.strRAM != null) {
				activity.tvRAM.setText(Html.fromHtml(activity.strRAM));
			}
			if (activity.strInternalStorageSize != null) {
				activity.tvInternalStorageSize.setText(Html.fromHtml(activity.strInternalStorageSize));
			}
			if (activity.strExtendStorageSize != null) {
				activity.tvExtendStorageSize.setText(Html.fromHtml(activity.strExtendStorageSize));
			}

			// cameraInfo[0] fills the back camera line and [1] the front line. For example,
			// {"A","B"} shows a count of 2 and both lines. With one entry the front line keeps its
			// previous visibility, and with null or empty the count reads N/A and neither camera
			// line is made visible.
			if (activity.cameraInfo != null && activity.cameraInfo.length != 0) {
				activity.tvCameraNum.setText(Html.fromHtml(activity.getString(R.string.systeminfo_cameraNumIs, activity.cameraInfo.length + "")));
				activity.tvBackCamera.setText(Html.fromHtml(activity.getString(R.string.systeminfo_backCameraIs, activity.cameraInfo[0])));
				activity.tvBackCamera.setVisibility(View.VISIBLE);
				if (activity.cameraInfo.length > 1) {
					activity.tvFrontCamera.setText(Html.fromHtml(activity.getString(R.string.systeminfo_frontCameraIs, activity.cameraInfo[1])));
					activity.tvFrontCamera.setVisibility(View.VISIBLE);
				}

			} else {
				activity.tvCameraNum.setText(Html.fromHtml(activity.getString(R.string.systeminfo_cameraNumIs, "N/A")));
			}

			// A value made only of spaces trims to length 0 and counts as missing, so the fixed
			// placeholder text is shown instead; the vendor and version checks below follow the
			// same rule.
			if (activity.strGPURenderer != null && activity.strGPURenderer.trim().length() > 0) {
				activity.tvGPURenderer.setText(Html.fromHtml(activity.getString(R.string.systeminfo_GPURendererIs, activity.strGPURenderer)));
			} else {
				activity.tvGPURenderer.setText(Html.fromHtml(activity.getString(R.string.systeminfo_GPURendererIs, "暂无数据")));
			}

			if (activity.strGPUVerdor != null && activity.strGPUVerdor.trim().length() > 0) {
				activity.tvGPUVerdor.setText(Html.fromHtml(activity.getString(R.string.systeminfo_GPUVendorIs, activity.strGPUVerdor)));
			} else {
				activity.tvGPUVerdor.setText(Html.fromHtml(activity.getString(R.string.systeminfo_GPUVendorIs, "暂无数据")));
			}

			if (activity.strGPUVersion != null && activity.strGPUVersion.trim().length() > 0) {
				activity.tvGPUVersion.setText(Html.fromHtml(activity.getString(R.string.systeminfo_GPUVersionIs, activity.strGPUVersion)));
			} else {
				activity.tvGPUVersion.setText(Html.fromHtml(activity.getString(R.string.systeminfo_GPUVersionIs, "暂无数据")));
			}

			break;
		}

		// The base handler is called for every message, including what values other than 10.
		super.handleMessage(msg);
	}
}
