package com.sollalix.testonetest.activity;

import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;

/**
 * The delay thread of {@link RamResultCallback}
 */
final class RamResultDelayThread extends Thread {
    
    /**
     * The delay thread of {@link RamResultCallback}
     * @param callback The RAM result callback.
     * @param periodTime The periodTime.
     * @param map The result map.
     */
    RamResultDelayThread(RamResultCallback callback, long periodTime,
                         HashMap map) {
        this.callback = callback;
        this.periodTime = periodTime;
        this.map = map;
    }
    
    /** The RAM result callback. */
    final RamResultCallback callback;
    /** The periodTime. */
    private final long periodTime;
    /** The result map. */
    private final HashMap map;

    @Override
    public final void run() {
        Message msge = new Message();
        // The only shown caller starts this thread only when periodTime is at most 5000, so the
        // sleep is not negative; e.g. periodTime 1200 sleeps 3800 ms.
        SystemClock.sleep(5000 - this.periodTime);
        msge.what = 5000;
        msge.obj = this.map;
        // The map goes to myHandler with what set to 5000, so no view is touched from this worker
        // thread.
        callback.process.myHandler.sendMessage(msge);
        super.run();
    }
}
