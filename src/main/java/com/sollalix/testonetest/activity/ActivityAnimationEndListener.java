/*
 * Animation listener that, once its animation finishes, marks the owning handler's result as
 * having finished showing the score; start and repeat events are ignored.
 */
package com.sollalix.testonetest.activity;

import android.view.animation.Animation;

final class ActivityAnimationEndListener implements Animation.AnimationListener {

	final CertificateAnimHandler owner;

	ActivityAnimationEndListener(final CertificateAnimHandler owner) {

		this.owner = owner;

	}

	@Override
	public void onAnimationEnd(final Animation animation) {

		this.owner.result.isScoreShowOver = true;
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public void onAnimationStart(final Animation animation) {

	}

}
