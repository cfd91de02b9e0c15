/*
 * Background thread that counts the test progress bar down from 1000 as the hardware test moves
 * through its steps, calling updateProgress after each tick. It polls the static
 * whichStepTestingNow until isStop is set or isTesting is cleared. Each step starts its count-down
 * only when the bar sits exactly at the value the previous step ended on, so a step that arrives
 * early waits in 250 ms sleeps.
 */
package com.sollalix.testonetest.activity;

import android.os.SystemClock;

final class ProgressAnimationThread2 extends Thread {
	final  BaseHardwareTestProcess  activity;

	ProgressAnimationThread2(BaseHardwareTestProcess activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		while (!BaseHardwareTestProcess.isStop && CustomApplication.isTesting) {
			switch (BaseHardwareTestProcess.whichStepTestingNow) {
			case 1:

				if (activity.progressBar.getProgress() == 1000) {
					// Step 1 moves the bar from 1000 to 750 in 251 ticks of 200 ms, about 50
					// seconds, and ends exactly on 750, the value case 2 waits for.
					for (int i = 1000; i >= 750; i--) {
						activity.progressBar.setProgress(i);
						SystemClock.sleep(200);
						activity.updateProgress();
					}
				} else {
					SystemClock.sleep(250);
				}

				break;

			case 2:
				if (activity.progressBar.getProgress() == 750) {
					for (int i = 750; i >= 600; i--) {
						activity.progressBar.setProgress(i);
						SystemClock.sleep(50);
						activity.updateProgress();
					}
				} else {
					SystemClock.sleep(250);
				}

				break;

			case 3:
				if (activity.progressBar.getProgress() == 600) {
					for (int i = 600; i >= 450; i--) {
						activity.progressBar.setProgress(i);
						SystemClock.sleep(100);
						activity.updateProgress();
					}
				} else {
					SystemClock.sleep(250);
				}

				break;

			case 4:
				if (activity.progressBar.getProgress() == 450) {
					for (int i = 450; i >= 250; i--) {
						activity.progressBar.setProgress(i);
						SystemClock.sleep(200);
						activity.updateProgress();
					}
				} else {
					SystemClock.sleep(250);
				}

				break;

			case 5:
				if (activity.progressBar.getProgress() == 250) {
					for (int i = 250; i >= 120; i--) {
						activity.progressBar.setProgress(i);
						SystemClock.sleep(160);
						activity.updateProgress();
					}
				} else {
					SystemClock.sleep(250);
				}

				break;

			case 6:
				// Step 6 stops at 50; once the bar is no longer at 120, each later pass sets it to
				// 0.
				if (activity.progressBar.getProgress() == 120) {
					for (int i = 120; i >= 50; i--) {
						activity.progressBar.setProgress(i);
						SystemClock.sleep(150);
						activity.updateProgress();
					}
				} else {
					activity.progressBar.setProgress(0);
				}

				break;

			default:
				break;
			}
		}
	
		// A normal finish (isTesting cleared, isStop still false) sets the bar to 0, which (1000 -
		// progress) / 10 in TotalScoreRunnable turns into 100%; a stop leaves the bar where it
		// was.
		if (!BaseHardwareTestProcess.isStop) {
			activity.progressBar.setProgress(0);
			activity.updateProgress();
		}
		super.run();
	}
}
