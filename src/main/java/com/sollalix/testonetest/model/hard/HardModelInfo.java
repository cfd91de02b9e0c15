/*
 * Shared holder for brandName, modelName, releaseVer, sdkVer, imie and syspfId, created on the
 * first getInstance call. The private constructor keeps callers on that one instance.
 * CheckUpdateHPP and MatchModelHPP declare fields with several of the same names and types, so
 * values can be copied across one by one.
 */
package com.sollalix.testonetest.model.hard;

/**
 * 功能描述：设备机型信息
 */

public class HardModelInfo {

    private static HardModelInfo mInstance;

    private String brandName;
    private String imie;
    private String modelName;
    private String releaseVer;
    /**
     * Stays 0 until setSdkVer runs, since nothing else assigns it.
     */
    private int sdkVer;
    /**
     * Starts at 1, matching the initial syspfId in CheckUpdateHPP and MatchModelHPP.
     */
    private int syspfId = 1;

    private HardModelInfo() {
    }

    public static HardModelInfo getInstance() {
        if (mInstance == null) {
            mInstance = new HardModelInfo();
        }
        return mInstance;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImie() {
        return imie;
    }

    public String getModelName() {
        return modelName;
    }

    public String getReleaseVer() {
        return releaseVer;
    }

    public int getSdkVer() {
        return sdkVer;
    }

    public int getSyspfId() {
        return syspfId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setImie(String imie) {
        this.imie = imie;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setReleaseVer(String releaseVer) {
        this.releaseVer = releaseVer;
    }

    public void setSdkVer(int sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setSyspfId(int syspfId) {
        this.syspfId = syspfId;
    }
}
