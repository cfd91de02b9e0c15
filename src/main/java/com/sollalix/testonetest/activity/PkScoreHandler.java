/*
 * Runs on the handler's thread and reacts only to message 100, which ProgressAnimationThread sends
 * when its bars finish.
 */
package com.sollalix.testonetest.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 进度动画结束后显示双方分数和PK结果
 */
final class PkScoreHandler extends Handler
{
	final ActivityPK activity;

	PkScoreHandler(ActivityPK activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 100:
				activity.tvMyScore.setText(activity.myScore + "分");
				activity.tvPkerScore.setText(activity.pkerScore + "分");
				// arg1 carries the PK result code, which is kept on the activity so the share
				// button can pass it on later.
				activity.pkResult = msg.arg1;
				activity.showResult(activity.pkResult);
				break;
		}
	}
}
