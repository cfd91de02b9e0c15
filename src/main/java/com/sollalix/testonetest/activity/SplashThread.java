package com.sollalix.testonetest.activity;

import android.os.SystemClock;

/**
 * The splash thread.
 */
final class SplashThread extends Thread {
	
	/**
	 * The splash thread.
	 * @param mainActivity MainActivity
	 * @param startTime The start time.
	 */
    SplashThread(MainActivity mainActivity, long startTime) {
        this.activity = mainActivity;
        this.startTime = startTime;
    }
    
    /** The MainActivity. */
    final MainActivity activity;
    /** The start time. */
    private final long startTime;
	
	@Override
	public final void run() {
        final int millisInFuture = 4000;
        long elapsed = System.currentTimeMillis() - this.startTime;
        // Keeps the splash up for at least 4000 ms from startTime; e.g. after 1500 ms it sleeps
        // 2500 ms. It then sends message 1.
        if (elapsed <= millisInFuture) {
            SystemClock.sleep(millisInFuture - elapsed);
        }
        this.activity.handler.sendEmptyMessage(1);
		super.run();
	}

}
