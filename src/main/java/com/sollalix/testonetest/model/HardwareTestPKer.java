/*
 * Extends BasePKer with a hardware-test payload: a HardInfo and a separate int score. Its
 * constructors only forward to the matching BasePKer constructor, so hardInfo stays null and
 * hardScore stays 0 until set.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class HardwareTestPKer extends BasePKer implements Serializable {
    /**
     * Unlike HardInfo's own sub-objects, this reference is not created by default, so getHardInfo
     * returns null on a fresh instance.
     */
    private HardInfo hardInfo;
    /**
     * Kept apart from hardInfo's own hardScore; setting one does not update the other.
     */
    private int hardScore;

    public HardwareTestPKer() {

    }

    public HardwareTestPKer(String fingermark, String position,
                            int brandId, int modelId, String modelName, String brandName,
                            int cpuNum, String cpuType, String releaseVer, int testType, int pkResult) {
        super(fingermark, position, brandId, modelId, modelName, brandName, cpuNum, cpuType, releaseVer, testType,
                pkResult);
    }

    public HardwareTestPKer(String fingermark, String position, int brandId, int modelId,
                            String modelName, String brandName, int cpuNum, String cpuType, String cpuChip, String cpuHz,
                            String dpiHeight, String dpiWidth, String releaseVer, int testType, int pkResult, int pkId) {
        super(fingermark, position, brandId, modelId, modelName, brandName, cpuNum, cpuType, cpuChip, cpuHz,
                dpiHeight, dpiWidth, releaseVer, testType, pkResult, pkId);
    }

    public HardInfo getHardInfo() {
        return hardInfo;
    }

    public int getHardScore() {
        return hardScore;
    }

    public void setHardInfo(HardInfo hardInfo) {
        this.hardInfo = hardInfo;
    }

    public void setHardScore(int hardScore) {
        this.hardScore = hardScore;
    }
}
