/*
 * Handles a pick in the release-version dialog. It closes the dialog, then asks for counts for a
 * ModelInfo that combines the device's own brand and model ids with the chosen version.
 */
package com.sollalix.testonetest.activity;

import android.content.DialogInterface;

import com.sollalix.testonetest.model.ModelInfo;

/**
 * 选择版本弹出窗listener
 */
final class ReleaseVerDialogListener implements DialogInterface.OnClickListener {
	final ActivityAppTestNoResult activity;

	ReleaseVerDialogListener(ActivityAppTestNoResult activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.chooseDialog.dismiss();
		ModelInfo modelInfo = new ModelInfo();
		// which indexes releaseVers directly, so the dialog's items must be listed in that same
		// order.
		modelInfo.setReleaseVer((String) this.activity.releaseVers.get(which));
		modelInfo.setBrandId(CustomApplication.myModel.getBrandId());
		modelInfo.setModelId(CustomApplication.myModel.getModelId());
		this.activity.getModelCount(modelInfo);
	}

}
