/*
 * Parameters for model matching whose hardware fields mirror HardCpuInfo (cpuChip, cpuHz, cpuNum,
 * cpuType), HardScreenInfo (dpiHeight, dpiWidth) and HardModelInfo (brandName, modelName, sdkVer,
 * syspfId), plus ram and the common strings. cpuNum and syspfId start at 1. Every other int starts
 * at 0 and every String at null until set.
 */
package com.sollalix.testonetest.model.http;

/**
 * 功能描述：机型匹配请求参数
 */

public class MatchModelHPP {
    private String fingermark;
    private String op;
    private String releaseVer;
    private String source;
    /**
     * Starts at 1, as in HardModelInfo and CheckUpdateHPP.
     */
    private int syspfId = 1;
    private String version;

    /**********
     * 机型匹配需要的参数
     **********/
    private int cpuNum = 1;
    private String brandName;//厂商名称
    private String cpuChip;
    private String cpuHz;
    private String cpuType;
    private int dpiHeight;
    private int dpiWidth;
    private String modelName;//手机型号
    /**
     * An int, while HardRamInfo holds a Long, so filling it from there needs a null check and an
     * explicit narrowing cast; a cast value above Integer.MAX_VALUE keeps only its low 32 bits.
     */
    private int ram;
    private int sdkVer;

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

    public int getDpiHeight() {
        return dpiHeight;
    }

    public int getDpiWidth() {
        return dpiWidth;
    }

    public String getFingermark() {
        return fingermark;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOp() {
        return op;
    }

    public int getRam() {
        return ram;
    }

    public String getReleaseVer() {
        return releaseVer;
    }

    public int getSdkVer() {
        return sdkVer;
    }

    public String getSource() {
        return source;
    }

    public int getSyspfId() {
        return syspfId;
    }

    public String getVersion() {
        return version;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCpuChip(String cpuChip) {
        this.cpuChip = cpuChip;
    }

    public void setCpuHz(String cpuHz) {
        this.cpuHz = cpuHz;
    }

    /**
     * Accepts any int, including 0 or negatives, and overwrites the initial 1.
     */
    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public void setCpuType(String cpuType) {
        this.cpuType = cpuType;
    }

    public void setDpiHeight(int dpiHeight) {
        this.dpiHeight = dpiHeight;
    }

    public void setDpiWidth(int dpiWidth) {
        this.dpiWidth = dpiWidth;
    }

    public void setFingermark(String fingermark) {
        this.fingermark = fingermark;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setRam(int ram) {
        this.ram = ram;
    }

    public void setReleaseVer(String releaseVer) {
        this.releaseVer = releaseVer;
    }

    public void setSdkVer(int sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSyspfId(int syspfId) {
        this.syspfId = syspfId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
