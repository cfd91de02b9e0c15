/*
 * Callback pair reporting a test outcome: result data on success, nothing on failure.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.TestResultData;

public interface TestHelperListener {
    public void successed(TestResultData t);
    
    public void failed();
}
