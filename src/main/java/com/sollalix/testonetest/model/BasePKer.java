/*
 * Holds the device description and comparison outcome shared by the app and hardware comparison
 * records: identity strings, brand and model ids and names, CPU, screen and release details, the
 * test type, the result and its id, plus an optional FromerInfo tally. The short constructor fills
 * the core fields; the long one runs it first and then adds CPU chip and clock, screen dimensions
 * and the id. Subclasses add their own test payload on top and reach these fields directly because
 * they are protected.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class BasePKer implements Serializable {

    /**
     * Copied straight from the constructor arguments or setters, with no checks for null or empty
     * text.
     */
    protected String fingermark;
    protected String position;

    protected int brandId;
    protected int modelId;
    protected String modelName;
    protected String brandName;
    protected int cpuNum;
    protected String cpuType;
    protected String cpuChip;
    protected String cpuHz;
    protected String dpiHeight;
    protected String dpiWidth;
    protected String releaseVer;
    protected int testType;

    protected int pkResult;
    protected int pkId;
    /**
     * FromerInfo implements Serializable too, so a filled-in tally travels with this object
     * through Java serialization.
     */
    protected FromerInfo fromerInfo;

    /**
     * Leaves every String and fromerInfo null and every int 0.
     */
    public BasePKer() {

    }

    /**
     * Sets every field except fromerInfo, which stays null until setFromerInfo is called, and those
     * only the longer constructor takes. Callers of getFromerInfo must allow for null.
     */
    public BasePKer(String fingermark, String position, int brandId, int modelId,
                    String modelName, String brandName, int cpuNum, String cpuType, String releaseVer,
                    int testType, int pkResult) {
        this.fingermark = fingermark;
        this.position = position;

        this.brandId = brandId;
        this.modelId = modelId;
        this.modelName = modelName;
        this.brandName = brandName;
        this.cpuNum = cpuNum;
        this.cpuType = cpuType;
        this.releaseVer = releaseVer;
        this.testType = testType;

        this.pkResult = pkResult;
    }

    /**
     * As PKerHelper builds it from a search reply: the matcher's fields, then the reply's result and id.
     */
    public BasePKer(String fingermark, String position, int brandId, int modelId,
                    String modelName, String brandName, int cpuNum, String cpuType, String cpuChip, String cpuHz,
                    String dpiHeight, String dpiWidth, String releaseVer, int testType, int pkResult, int pkId) {
        // this(...) has to be the first statement, so the shared fields are assigned before the
        // extras, and none of the later lines overwrite them.
        this(fingermark, position, brandId, modelId, modelName, brandName, cpuNum, cpuType, releaseVer, testType,
                pkResult);
        this.cpuChip = cpuChip;
        this.cpuHz = cpuHz;
        this.dpiHeight = dpiHeight;
        this.dpiWidth = dpiWidth;
        this.pkId = pkId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCpuChip() {
        return cpuChip;
    }

    public String getCpuHz() {
        return cpuHz;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public String getCpuType() {
        return cpuType;
    }

    public String getDpiHeight() {
        return dpiHeight;
    }

    public String getDpiWidth() {
        return dpiWidth;
    }

    public String getFingermark() {
        return fingermark;
    }

    public FromerInfo getFromerInfo() {
        return fromerInfo;
    }

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    /**
     * Named getPkID while the field is pkId, so bean tools that derive property names from getters
     * will report the property as pkID.
     */
    public int getPkID() {
        return pkId;
    }

    public int getPkResult() {
        return pkResult;
    }

    public String getPosition() {
        return position;
    }

    public String getReleaseVer() {
        return releaseVer;
    }

    public int getTestType() {
        return testType;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public void setCpuType(String cpuType) {
        this.cpuType = cpuType;
    }

    public void setFingermark(String fingermark) {
        this.fingermark = fingermark;
    }

    public void setFromerInfo(FromerInfo fromerInfo) {
        this.fromerInfo = fromerInfo;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReleaseVer(String releaseVer) {
        this.releaseVer = releaseVer;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }
}
