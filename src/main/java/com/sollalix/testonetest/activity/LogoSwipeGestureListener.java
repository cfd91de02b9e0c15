/*
 * Watches for a leftward fling on LogoActivity and, if isAnimation is still set, starts its exit
 * animation through goAnimation. The flung flag records whether the latest fling qualified. onDown
 * and onScroll return that flag, so they report the gesture as consumed only after a qualifying
 * fling.
 */
package com.sollalix.testonetest.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * On Gesture event listener of {@link LogoActivity}.
 */
final class LogoSwipeGestureListener implements GestureDetector.OnGestureListener {
    
    /**
     * On Gesture event listener of {@link LogoActivity}.
     * @param logoActivity The LogoActivity.
     */
    LogoSwipeGestureListener(LogoActivity logoActivity) {
        this.activity = logoActivity;
        this.flung = false;
    }
    
    /** The LogoActivity. */
    final LogoActivity activity;
    /** Whether flung. */
    boolean flung;

    @Override
    public final boolean onDown(MotionEvent e) {
        return this.flung;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int verticalMinDistance = 50;
        int minLateralDistance = 400;
        int lateralInterval = (int) Math.abs(e1.getY() - e2.getY());
        // A fling qualifies when the finger travels more than 50 px leftward with at most 400 px
        // of vertical drift. For example, x 600→500 and y 300→350 give 100 and 50, so it
        // qualifies. Velocity is not considered.
        if (e1.getX() - e2.getX() > verticalMinDistance 
                && lateralInterval <= minLateralDistance) {
            // Clearing isAnimation before calling goAnimation means later qualifying flings skip
            // the animation.
            if (this.activity.isAnimation) {
                this.activity.isAnimation = false;
                this.activity.goAnimation();
            }
            flung = true;
            return true;
        }
        this.flung = false;
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return this.flung;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
