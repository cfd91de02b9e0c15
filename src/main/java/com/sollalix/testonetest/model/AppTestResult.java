/*
 * Holds one app test outcome: an id, a ko rate text, a ranking, the device's ModelInfo, a test
 * type and the SoftInfo result, each with a plain getter and setter.
 */
package com.sollalix.testonetest.model;

public class AppTestResult extends BaseTestResult {
    private long testID;
    private String koRate;
    private int ranking;
    /**
     * These private modelInfo and testType fields hide the protected ones in BaseTestResult; the
     * overridden accessors below use only these, so the inherited pair stays null and 0 on
     * instances of this class.
     */
    private ModelInfo modelInfo;
    private int testType;
    private SoftInfo softInfo;  // 软件测试结果

    public String getKoRate() {
        return koRate;
    }

    @Override
    public ModelInfo getModelInfo() {
        return modelInfo;
    }

    public int getRanking() {
        return ranking;
    }

    public SoftInfo getSoftInfo() {
        return softInfo;
    }

    public long getTestID() {
        return testID;
    }

    @Override
    public int getTestType() {
        return testType;
    }

    public void setKoRate(String koRate) {
        this.koRate = koRate;
    }

    @Override
    public void setModelInfo(ModelInfo modelInfo) {
        this.modelInfo = modelInfo;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setSoftInfo(SoftInfo softInfo) {
        this.softInfo = softInfo;
    }

    public void setTestID(long testID) {
        this.testID = testID;
    }

    @Override
    public void setTestType(int testType) {
        this.testType = testType;
    }
}
