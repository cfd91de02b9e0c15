/*
 * An animation listener that keeps the PK activity but reacts to nothing, since every callback is
 * empty.
 */
package com.sollalix.testonetest.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class EmptyAnimationListener implements AnimationListener
{
	/**
	 * Held but never read by any callback.
	 */
	final ActivityPK activity;

	EmptyAnimationListener(ActivityPK activity)
	{
		this.activity = activity;
	}

	public final void onAnimationEnd(Animation animation)
	{
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
