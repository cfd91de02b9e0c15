/*
 * Pairs an int testId, 0 until set, with a rate kept as a String, null until setRate runs.
 */
package com.sollalix.testonetest.model;

public class TestResultData {
    private String rate;
    private int testId;

    public String getRate() {
        return rate;
    }

    public int getTestId() {
        return testId;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }
}
