/*
 * mirrors the graphics tick for the OpenGL ES test, reading frames from the core's renderer: each
 * run reports frames and elapsed seconds to the callback, then reposts itself every second until
 * the accumulated time passes the limit.
 */
package com.sollalix.testonetest.performance.testitems;

import android.os.Message;

import java.util.HashMap;

final class OpenGlEsTickRunner implements Runnable
{

    final OpenGlEsTestItemCore core;

    OpenGlEsTickRunner(OpenGlEsTestItemCore openglestestitemcore)
    {
        core = openglestestitemcore;
    }

    public final void run()
    {
        Message message = new Message();
        message.what = 1;
        core.end = System.nanoTime();
        HashMap hashmap = new HashMap();
        hashmap.put("frames", 1.0D * (double)core.render.frames(true));
        hashmap.put("time", ((double)(core.end - core.start)) / 1000000000D);
        // restarting the clock right after reading end keeps consecutive intervals back to back.
        core.start = System.nanoTime();
        message.obj = hashmap;
        core.testItemCallback().realTimeData(message);
        OpenGlEsTestItemCore openglestestitemcore = core;
        openglestestitemcore.time = openglestestitemcore.time + 1000D;
        if(core.time > 10000D)
        {
            core.cancel();
            // resetting to zero lets a later run begin a fresh count toward the limit.
            core.time = 0.0D;
            Message message1 = new Message();
            message1.what = 0;
            core.testItemCallback().end(message1);
        } else
        {
            core.handler.postDelayed(this, 1000L);
        }
    }
}
