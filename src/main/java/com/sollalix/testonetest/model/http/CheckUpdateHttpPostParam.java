/*
 * Mutable bean that collects the device, channel, carrier, source and app-version fields for an
 * update-check request. Each field has a plain getter and setter with no validation. The String
 * fields stay null and versionCode stays 0 until they are set, while syspfId starts at 1.
 */
package com.sollalix.testonetest.model.http;

/**
 * 检查更新的网络请求参数类
 */
public class CheckUpdateHttpPostParam {

    private String brandName; // 手机品牌
    private String channelId; // 渠道Id
    private String fingermark; // 指纹标记，手机的唯一标识
    private String modelName; // 手机型号
    private String op; // 运营商
    private String releaseVer; // 安卓版本号
    private String source; // 来源
    /**
     * This is the only field with a non-zero default, so a request built without calling
     * setSyspfId still carries 1.
     */
    private int syspfId = 1; // 系统平台Id，默认为1
    private String version; // 类型：名字
    /**
     * versionCode is an int, unlike the String version field, so an unset value reads as 0 rather
     * than null.
     */
    private int versionCode; // 类型：号码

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
