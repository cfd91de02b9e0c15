/*
 * Receives scored data on the handler's thread, together with the serial that was given to start.
 */
package com.sollalix.testonetest.performance;

import java.util.HashMap;

public interface ITestItemResultCallback {
    void step(HashMap<String, String> data, int serial);
    void end(HashMap<String, String> data, int serial);
}
