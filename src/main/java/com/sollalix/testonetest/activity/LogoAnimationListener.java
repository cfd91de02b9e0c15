package com.sollalix.testonetest.activity;

import android.view.View;
import android.view.animation.Animation;

/** 
 * The event listener for the {@link LogoActivity} transfer animation. 
 */
final class LogoAnimationListener implements Animation.AnimationListener {

    /**
     * The event listener for the {@link LogoActivity} transfer animation.
     * @param logoActivity The LogoActivity.
     */
    LogoAnimationListener(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }
    
    /** The LogoActivity. */
    final LogoActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both views are hidden once the animation ends, whether or not the main screen follows.
        this.activity.viewPager.clearAnimation();
        this.activity.express.clearAnimation();
        this.activity.express.setVisibility(View.GONE);
        this.activity.viewPager.setVisibility(View.GONE);
        // isAnimationGo is reset before goToMainActivity, so another end event does not open the
        // main screen twice.
        if (this.activity.isAnimationGo) {
            this.activity.isAnimationGo = false;
            this.activity.goToMainActivity();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
