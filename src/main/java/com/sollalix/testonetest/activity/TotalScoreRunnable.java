/*
 * Shows test completion as a percentage of a progress bar that counts down from 1000: progress 750
 * gives (1000 - 750) / 10 = 25%, and integer division drops fractions.
 */
package com.sollalix.testonetest.activity;

final class TotalScoreRunnable implements Runnable {
	final BaseHardwareTestProcess activity;

	TotalScoreRunnable(BaseHardwareTestProcess activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tvTotalScore.setText((1000 - activity.progressBar.getProgress()) / 10 + "%");
	}
}
