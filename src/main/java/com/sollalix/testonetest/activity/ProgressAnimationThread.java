/*
 * Animates progress bars on a background thread, filling them one after another up to their target
 * values in 40 ms steps, then sends message 100 with the result code to the activity's handler.
 * All bars are first reset to 0 out of 100.
 */
package com.sollalix.testonetest.activity;

import android.os.Message;
import android.os.SystemClock;
import android.widget.ProgressBar;

import java.util.ArrayList;

final class ProgressAnimationThread extends Thread
{
	int resultCode;
	ArrayList progressBars;
	int[] progressValues;
	final ActivityPK activity;

	public ProgressAnimationThread(ActivityPK activity,ArrayList progressBars,int[] progressValues,int resultCode)
	{
		super();
		this.activity = activity;
		this.progressBars = progressBars;
		this.progressValues = progressValues;
		this.resultCode=resultCode;
	}

	public final void run()
	{
		// With no bars the message is still sent, without delay.
		if (this.progressBars != null && this.progressBars.size() > 0)
		{
			for (int i = 0; i < progressBars.size(); i++)
			{
				((ProgressBar) progressBars.get(i)).setMax(100);
				((ProgressBar) progressBars.get(i)).setProgress(0);
			}
			int j = this.progressBars.size();
			// 依次把每个进度条推进到目标值
			for (int m = 0; m < j; m++)
			{
				ProgressBar progressBar = (ProgressBar) this.progressBars.get(m);
				// Each bar takes about (target+1) × 40 ms. For example, a target of 50 takes 51
				// steps, about 2 s, and steps above the target pass without sleeping.
				// progressValues needs an entry for every bar.
				for (int n = 0; n <= 100; n++)
				{
					if (n <= this.progressValues[m])
					{
						progressBar.setProgress(n);
						SystemClock.sleep(40L);
					}
				}
			}
		}
		// The result code travels as arg1 so the handler can show the outcome.
		activity.handler.sendMessage(Message.obtain(activity.handler, 100, resultCode, 0));
	}
}
