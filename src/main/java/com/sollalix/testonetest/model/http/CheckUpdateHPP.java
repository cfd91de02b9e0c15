/*
 * Parameters combining brandName, modelName, releaseVer and syspfId with version, versionCode,
 * channelId and the common fingermark, op and source strings. Those first four share names and
 * types with HardModelInfo fields, so they can be filled from its getters one by one.
 */
package com.sollalix.testonetest.model.http;

/**
 * 功能描述：检查更新
 */

public class CheckUpdateHPP {
    private String brandName;
    private String channelId;
    private String fingermark;
    private String modelName;
    private String op;
    private String releaseVer;
    private String source;
    /**
     * Starts at 1, the same initial value HardModelInfo gives syspfId, so the two agree even if
     * setSyspfId is never called.
     */
    private int syspfId = 1;
    private String version;
    /**
     * An int kept apart from the String version, so each must be set separately; it is 0 until
     * setVersionCode runs.
     */
    private int versionCode;

    public String getBrandName() {
        return brandName;
    }

    public String getChannelId() {
        return channelId;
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

    public String getReleaseVer() {
        return releaseVer;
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

    public int getVersionCode() {
        return versionCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public void setReleaseVer(String releaseVer) {
        this.releaseVer = releaseVer;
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

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
