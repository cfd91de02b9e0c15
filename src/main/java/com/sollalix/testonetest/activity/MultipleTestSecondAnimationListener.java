/*
 * Calls the multiple test activity's animationEnd when this second animation finishes, the same
 * action as its other end listener; start and repeat events are ignored.
 */
package com.sollalix.testonetest.activity;

import android.view.animation.Animation;

final class MultipleTestSecondAnimationListener implements Animation.AnimationListener {

	final ActivityMultipleTest activity;

	MultipleTestSecondAnimationListener(final ActivityMultipleTest activity) {

		this.activity = activity;

	}

	@Override
	public void onAnimationEnd(final Animation animation) {

		this.activity.animationEnd();

	}

	@Override
	public void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public void onAnimationStart(final Animation animation) {

	}

}
