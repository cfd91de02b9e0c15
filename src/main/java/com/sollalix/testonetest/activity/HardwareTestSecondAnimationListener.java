/*
 * Calls the hardware test activity's animationEnd when its animation ends, the same action as the
 * other end listener, so either animation finishing triggers it; other events are ignored.
 */
package com.sollalix.testonetest.activity;

import android.view.animation.Animation;

final class HardwareTestSecondAnimationListener implements Animation.AnimationListener {

	final ActivityHardwareTest activity;

	HardwareTestSecondAnimationListener(final ActivityHardwareTest activity) {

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
