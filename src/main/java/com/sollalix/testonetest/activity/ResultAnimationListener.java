/*
 * When the PK result animation ends, hides the result image and shows the medal in its place.
 * Start and repeat events are ignored.
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class ResultAnimationListener implements AnimationListener
{
	final ActivityPK activity;

	ResultAnimationListener(ActivityPK activity)
	{
		this.activity = activity;
	}

	public final void onAnimationEnd(Animation animation)
	{
		activity.ivPKResult.setVisibility(View.GONE);
		activity.ivMedal.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
