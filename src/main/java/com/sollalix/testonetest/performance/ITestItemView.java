/*
 * Contract of a test display: it is linked to its core and is updated with scored data at each
 * step and at the end.
 */
package com.sollalix.testonetest.performance;

import android.view.View;

import java.util.HashMap;

public interface ITestItemView {
    void bindCore(TestItemCore core);
    TestItemCore getCore();
    void step(HashMap<String, String> data);
    void end(HashMap<String, String> data);
    View view();
}
