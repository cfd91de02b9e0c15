/*
 * Receives CPU benchmark results and pushes them into the hardware test screen: step reports
 * sub-scores as they arrive, and end records the CPU total and then starts the RAM stage. Both
 * callbacks first compare their serial with CustomApplication.mSerial, so results whose serial no
 * longer matches the current run are dropped. Each sub-score is shown under its progress bar,
 * stored in hardInfo's CPU info and added to the running total, and the next bar is then set busy
 * so the int, float, video order shows on screen.
 */
package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.testonetest.performance.ITestItemResultCallback;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

final class CpuResultCallback implements ITestItemResultCallback {
	final BaseHardwareTestProcess activity;

	CpuResultCallback(BaseHardwareTestProcess activity) {
		this.activity = activity;
	}

	
	@Override
	public void step(HashMap<String, String> mapResult, int serial) {
		if (CustomApplication.mSerial != serial) {
			return;
		}
		
		//result
		if (mapResult != null) {
			LOG.e("CPU--step", mapResult.toString());

			// int
			if (mapResult.containsKey("int")) {
				String cpuInt = mapResult.get("int");
				activity.setTextViewValueUnderProgress(cpuInt, activity.tvCpuIntegerScore, activity.pbCpuIntegerScore);
				// Integer.parseInt throws NumberFormatException on a non-numeric value; by then
				// the text has already been shown, but no score is stored or added.
				activity.hardInfo.getCpuInfo().setCpuInt(Integer.parseInt(cpuInt));
				// The current total score
				activity.updateTotalScore(Integer.parseInt(cpuInt));
				// Once the integer score lands, the float bar is shown as busy and its score text
				// hidden until a float key arrives.
				activity.pbCpuFloatScore.setVisibility(View.VISIBLE);
				activity.tvCpuFloatScore.setVisibility(View.INVISIBLE);
			}

			// float
			if (mapResult.containsKey("float")) {
				String cpuFloat = mapResult.get("float");
				activity.setTextViewValueUnderProgress(cpuFloat, activity.tvCpuFloatScore, activity.pbCpuFloatScore);
				activity.hardInfo.getCpuInfo().setCpuFloat(Integer.parseInt(cpuFloat));
				// The current total score
				activity.updateTotalScore(Integer.parseInt(cpuFloat));
				activity.pbCpuDecodeScore.setVisibility(View.VISIBLE);
				activity.tvCpuDecodeScore.setVisibility(View.INVISIBLE);
			}

			// video decoding
			if (mapResult.containsKey("video")) {
				String cpuDecode = mapResult.get("video");
				activity.setTextViewValueUnderProgress(cpuDecode, activity.tvCpuDecodeScore, activity.pbCpuDecodeScore);
				activity.hardInfo.getCpuInfo().setCpuCode(Integer.parseInt(cpuDecode));
				// The current total score
				activity.updateTotalScore(Integer.parseInt(cpuDecode));
			}
		}
	}
	
	@Override
	public void end(HashMap<String, String> mapResult, int serial) {
		if (CustomApplication.mSerial != serial) {
			return;
		}
		
		//result
		if (mapResult != null) {
			LOG.e("CPU--end", mapResult.toString());
			if (mapResult.containsKey("total")) {
				// The total replaces the CPU score in hardInfo, and the label reads it back from
				// hardInfo with the fixed suffix appended.
				activity.hardInfo.setCpuScore(Integer.parseInt(mapResult.get("total")));
				activity.tvCPUScore.setText(activity.hardInfo.getCpuScore() + "分");
			}
		}
		
		// Only continue to the RAM test while the static isStop flag is false; the exit dialog
		// sets it, so a cancelled run ends here.
		if (!BaseHardwareTestProcess.isStop) {
			activity.test2Ram();
		}
			
	}
}
