/*
 * Turns a core's raw message into key-value data: handleData for progress and result for the final
 * outcome.
 */
package com.sollalix.testonetest.performance;

import android.os.Message;

import java.util.HashMap;

public interface ITestItemScore {
    public HashMap<String,String> handleData(Message msg);
    public HashMap<String,String> result(Message msg);
}
