/*
 * Receives a core's progress and final messages; TestItem implements it to score them and post
 * them to the handler.
 */
package com.sollalix.testonetest.performance;

import android.os.Message;

/**
 * 
 * the callback of test item.
 *
 */
public interface ITestItemCallback {
    void end(Message msg);
    void realTimeData(Message msg);
}
