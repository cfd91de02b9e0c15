/*
 * Background thread that animates up to five score images on a test result screen, counting each
 * from 0 to its own maximum, then sends message 0 to the result screen's handler when done.
 */
package com.sollalix.testonetest.activity;

import android.os.SystemClock;

/**
 * 显示分数动画线程
 */
final class ScoreAnimThread extends Thread {
	final AbstractTestResult result;
	private int score1Max, score2Max, score3Max, score4Max, score5Max, maxScore;

	public ScoreAnimThread(AbstractTestResult result, int score1Max, int score2Max, int score3Max, int score4Max,
			int score5Max) {
		this.result = result;
		this.score1Max = score1Max;
		this.score2Max = score2Max;
		this.score3Max = score3Max;
		this.score4Max = score4Max;
		this.score5Max = score5Max;
		// maxScore is the largest of the five, e.g. 3, 7, 5, 2 and 6 give 7, so the loop runs
		// eight steps.
		int max12 = Math.max(Math.max(score1Max, score2Max), score3Max);
		int max34 = Math.max(Math.max(max12, score4Max), score5Max);
		maxScore = max34;
	}

	@Override
	public final void run() {
		SystemClock.sleep(500);
		for (int i = 0; i <= maxScore; i++) {
			if (i <= score1Max)
				result.changeScore(result.ivScore1, i);
			if (i <= score2Max)
				result.changeScore(result.ivScore2, i);
			if (i <= score3Max)
				result.changeScore(result.ivScore3, i);
			if (i <= score4Max)
				result.changeScore(result.ivScore4, i);
			if (i <= score5Max)
				result.changeScore(result.ivScore5, i);
			SystemClock.sleep(300);
		}
		result.handler.sendEmptyMessage(0);
	}
}
