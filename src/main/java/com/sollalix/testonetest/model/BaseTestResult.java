/*
 * Shared base for test results, holding the device ModelInfo and an int test type with plain
 * accessors; both result subclasses here override those accessors to use fields of their own.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class BaseTestResult implements Serializable {
    protected ModelInfo modelInfo;
    protected int testType;

    public ModelInfo getModelInfo() {
        return modelInfo;
    }

    public int getTestType() {
        return testType;
    }

    public void setModelInfo(ModelInfo modelInfo) {
        this.modelInfo = modelInfo;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }
}
