/*
 * Callback pair for a model match: the parsed ModelInfo on success, or a failure signal.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.ModelInfo;

/**
 * 功能:
 * helper调用监听器
 */
public interface MatchModelHelperListener {
    public void successed(ModelInfo modelInfo);
    public void failed();
}
