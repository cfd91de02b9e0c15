/*
 * Calls the multiple test activity's animationEnd once its animation finishes; the other callbacks
 * are empty, and a second listener class makes the same call for another animation.
 */
package com.sollalix.testonetest.activity;

import android.view.animation.Animation;

final class MultipleTestAnimationEndListener implements Animation.AnimationListener {

	final ActivityMultipleTest activity;

	MultipleTestAnimationEndListener(final ActivityMultipleTest activity) {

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
