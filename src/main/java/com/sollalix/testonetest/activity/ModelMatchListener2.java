/*
 * Handles the model-matching step of the test process. On success the matched model is stored
 * globally and in both the multiple and hardware results, and then the model count is requested.
 * On failure the app test is marked failed.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.ModelInfo;

/**
 * 型号匹配监听
 *
 */
final class ModelMatchListener2 implements MatchModelHelperListener 
{
	final ActivityMultipleTestProcess activity;

	ModelMatchListener2(ActivityMultipleTestProcess activity) 
	{
		this.activity = activity;
	}

	public final void failed() 
	{
		activity.appTestFail();		
	}

	public final void successed(ModelInfo modelInfo) 
	{
		CustomApplication.myModel = modelInfo;
		CustomApplication.multipleTestResult.setModelInfo(CustomApplication.myModel);
		// The hardware result is created here if missing, so setModelInfo below never runs on
		// null.
		if (CustomApplication.hardwareTestResult == null)
			CustomApplication.hardwareTestResult = new HardwareTestResult();
		CustomApplication.hardwareTestResult.setModelInfo(modelInfo);
		// The next step of the chain runs only after the model is stored.
		activity.getModelCount();
	}
}
