/*
 * sends graphics test progress once a second: each run reports the frames counted and the seconds
 * elapsed since the last tick, then reposts itself on the core's handler until the accumulated
 * time passes the limit.
 */
package com.sollalix.testonetest.performance.testitems;

import android.os.Message;

import java.util.HashMap;

final class GraphicsTickRunner implements Runnable {
    final GraphicsTestItemCore core;

    GraphicsTickRunner(GraphicsTestItemCore graphicstestitemcore) {
        core = graphicstestitemcore;
    }

    public final void run() {
        Message message = new Message();
        message.what = 1;
        core.end = System.nanoTime();
        HashMap hashmap = new HashMap();
        hashmap.put("frames", (double) core.frames(true) * 1.0D);
        // nanoseconds divided by 1e9 give seconds, and start is reset right after so each interval
        // is measured on its own.
        hashmap.put("time", (double) (core.end - core.start) / 1000000000D);
        core.start = System.nanoTime();
        message.obj = hashmap;
        core.testItemCallback().realTimeData(message);
        GraphicsTestItemCore graphicstestitemcore = core;
        graphicstestitemcore.time = graphicstestitemcore.time + 1000D;
        // starting from zero, the eleventh run reaches 11000 and stops the test.
        if (core.time > 10000D) {
            core.cancel();
            core.time = 0.0D;
            Message message1 = new Message();
            message1.what = 0;
            core.testItemCallback().end(message1);
        } else {
            core.handler.postDelayed(this, 1000L);
        }
    }
}
