/*
 * Holds one hardware test outcome: an id, a ko rate text, the device ModelInfo, a test type and
 * the HardInfo figures.
 */
package com.sollalix.testonetest.model;

@SuppressWarnings("serial")
public class HardwareTestResult extends BaseTestResult {
    private long testID;
    private String koRate;
    /**
     * These fields hide the protected modelInfo and testType of BaseTestResult; the overridden
     * accessors use only these, so the inherited pair stays null and 0.
     */
    private ModelInfo modelInfo;
    private int testType;
    private HardInfo hardInfo;

    public HardInfo getHardInfo() {
        return hardInfo;
    }

    public String getKoRate() {
        return koRate;
    }

    @Override
    public ModelInfo getModelInfo() {
        return modelInfo;
    }

    public long getTestID() {
        return testID;
    }

    @Override
    public int getTestType() {
        return testType;
    }

    public void setHardInfo(HardInfo hardInfo) {
        this.hardInfo = hardInfo;
    }

    public void setKoRate(String koRate) {
        this.koRate = koRate;
    }

    @Override
    public void setModelInfo(ModelInfo modelInfo) {
        this.modelInfo = modelInfo;
    }

    public void setTestID(long testID) {
        this.testID = testID;
    }

    @Override
    public void setTestType(int testType) {
        this.testType = testType;
    }

}
