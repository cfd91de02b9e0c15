/*
 * Handles the outcome of matching this device to a model: failure shows the failure picture, while
 * success stores the model globally, saves its middle picture URL and starts loading that picture.
 */
package com.sollalix.testonetest.activity;

import android.graphics.Bitmap;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.util.AsynclmageLoader;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

final class ModelMatchListener3 implements MatchModelHelperListener {
	final  ActivitySystemInfo  activity;
	ModelMatchListener3(ActivitySystemInfo activity){
		this.activity = activity;
	}

	@Override
	public void failed() {
		activity.ivModelPic.setBackgroundResource(R.drawable.loading_fail_pic);
	}

	@Override
	public void successed(ModelInfo myModel) {
		// The model must be stored before the next lines, because they read the picture URL back
		// from CustomApplication.myModel.
		CustomApplication.myModel = myModel;
		// Save the model picture url locally
		SettingPrefrenceUtils.saveModelpicurl(activity.getApplicationContext(), CustomApplication.myModel.getMiddlePicUrl());
		// Load pictures corresponding to the model
		Bitmap bitmap = AsynclmageLoader.getInstance().loadImage(CustomApplication.myModel.getMiddlePicUrl(), new ModelImageCallback(this), 0,
				0, activity.ivModelPic);
		// A non-null return is shown at once; on null the loading drawable is set as a
		// placeholder, and any bitmap passed back later goes through the ModelImageCallback given
		// above.
		if (bitmap != null) {
			activity.ivModelPic.setImageBitmap(bitmap);
		} else {
			activity.ivModelPic.setBackgroundResource(R.drawable.loading_pic);
		}
	}	
}
