/*
 * Callback pair for model statistics: SoftInfo on success, or a failure signal.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.SoftInfo;

/**
 * 功能:
 * helper调用监听器
 */
public interface ModelCountHelperListener {
    public void successed(SoftInfo softInfo);
    public void failed();
}
