/*
 * Extends the shared comparison record in BasePKer with an app-test payload, a SoftInfo and an int
 * score. Both constructors only forward their arguments to the matching BasePKer constructor, so
 * softInfo stays null and softScore stays 0 until their setters are called. The score is held
 * separately, and nothing here ties it to the contents of softInfo.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class AppTestPKer extends BasePKer implements Serializable {
    private SoftInfo softInfo;
    private int softScore;

    public AppTestPKer() {

    }

    public AppTestPKer(String fingermark, String position, int brandId, int modelId,
                       String modelName, String brandName, int cpuNum, String cpuType, String releaseVer,
                       int testType, int pkResult) {
        super(fingermark, position, brandId, modelId, modelName, brandName, cpuNum, cpuType, releaseVer, testType,
                pkResult);
    }

    public AppTestPKer(String fingermark, String position, int brandId, int modelId,
                       String modelName, String brandName, int cpuNum, String cpuType, String cpuChip, String cpuHz,
                       String dpiHeight, String dpiWidth, String releaseVer, int testType, int pkResult, int pkId) {
        super(fingermark, position, brandId, modelId, modelName, brandName, cpuNum, cpuType, cpuChip, cpuHz,
                dpiHeight, dpiWidth, releaseVer, testType, pkResult, pkId);
    }

    public SoftInfo getSoftInfo() {
        return softInfo;
    }

    public int getSoftScore() {
        return softScore;
    }

    public void setSoftInfo(SoftInfo softInfo) {
        this.softInfo = softInfo;
    }

    public void setSoftScore(int softScore) {
        this.softScore = softScore;
    }
}
