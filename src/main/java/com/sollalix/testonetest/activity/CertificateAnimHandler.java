/*
 * Runs the entrance animation of the certificate image when it receives message code 0 and ignores
 * every other code. The handler is built with the no-argument Handler constructor, so it binds to
 * the looper of the thread that creates it, and the messages must be sent to it there.
 */
package com.sollalix.testonetest.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 *	 测试结果证书动画Handler
 */
final class CertificateAnimHandler extends Handler {
	final AbstractTestResult result;

	CertificateAnimHandler(AbstractTestResult result) {
		super();
		this.result = result;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Fades from fully transparent to opaque over 500 ms, while the scale below shrinks
			// from 1.5x to 1x around the parent's centre in the same time.
			AlphaAnimation aaAnimation = new AlphaAnimation(0f, 1f);
			aaAnimation.setDuration(500);
			ScaleAnimation saAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
					Animation.RELATIVE_TO_PARENT, 0.5f,
					Animation.RELATIVE_TO_PARENT, 0.5f);
			saAnimation.setDuration(500);
			// false means each child animation keeps its own interpolator and does not share one
			// set on the set.
			AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(aaAnimation);
			animationSet.addAnimation(saAnimation);
			result.ivCertificate.startAnimation(animationSet);
			// Visibility is set right after the animation starts, so the view does not appear at
			// full size before the first frame.
			result.ivCertificate.setVisibility(View.VISIBLE);

			// The end listener gets this handler rather than the activity.
			animationSet.setAnimationListener(new ActivityAnimationEndListener(this));
			break;
		default:
			break;
		}
	}

	

}
