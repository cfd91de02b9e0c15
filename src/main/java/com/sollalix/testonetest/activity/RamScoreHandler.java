/*
 * Handles message 5000, which carries the RAM benchmark result map: the total is shown, stored as
 * memory read, write and overall score, and added to the running total score, then the 2D GPU test
 * starts.
 */
package com.sollalix.testonetest.activity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

final class RamScoreHandler extends Handler {
	final BaseHardwareTestProcess activity;

	RamScoreHandler(BaseHardwareTestProcess activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5000:

			@SuppressWarnings("unchecked")
			HashMap<String, String> mapResultRam = (HashMap<String, String>) msg.obj;

			if (mapResultRam != null && mapResultRam.containsKey("total")) {
				// Total
				String total = mapResultRam.get("total");
				activity.setTextViewValueUnderProgress(total, activity.tvRamWRScore, activity.pbRamWRScore);

				// The single total fills the read and write fields and the memory score alike.
				int ramScore = Integer.parseInt(total);

				activity.hardInfo.getMemInfo().setMemRead(ramScore);
				activity.hardInfo.getMemInfo().setMemWrite(ramScore);
				activity.hardInfo.setMemScore(ramScore);
				activity.tvRAMScore.setText(ramScore + "分");

				// The current total score
				activity.updateTotalScore(Integer.parseInt(total));
			}

			// This check sits outside the total check, so a null map or a missing total still
			// advances to the GPU stage, provided the run is not stopped and whichStepTestingNow
			// is still 2.
			if (!BaseHardwareTestProcess.isStop && BaseHardwareTestProcess.whichStepTestingNow == 2)
				activity.test3Gpu2d();

			break;
		}

		super.handleMessage(msg);
	}
}
