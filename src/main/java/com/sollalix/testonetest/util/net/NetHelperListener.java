/*
 * Callbacks that NetHelperHandler invokes on its thread, keyed by message arg1.
 */
package com.sollalix.testonetest.util.net;

public interface NetHelperListener {
    void getDataSuccessed(String data, int taskId);
    void getDataFailed(int taskId);
}
