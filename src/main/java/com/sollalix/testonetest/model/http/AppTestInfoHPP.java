/*
 * Parameters tying one appId to a relationId, alongside releaseVer and the common fingermark, op,
 * source and version strings. Both ids are 0 until set, so a caller that forgets either one leaves
 * 0 in place rather than getting an error.
 */
package com.sollalix.testonetest.model.http;

/**
 * 功能描述：游戏信息上传到服务器
 */

public class AppTestInfoHPP {
    private String fingermark;
    private String op;
    private String source;
    private String version;

    /**
     * appId and relationId are plain ints with no range or sign check, so the setters accept any
     * value.
     */
    private int appId;
    private int relationId;//测试Id
    private String releaseVer;

    public int getAppId() {
        return appId;
    }

    public String getFingermark() {
        return fingermark;
    }

    public String getOp() {
        return op;
    }

    public int getRelationId() {
        return relationId;
    }

    public String getReleaseVer() {
        return releaseVer;
    }

    public String getSource() {
        return source;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setFingermark(String fingermark) {
        this.fingermark = fingermark;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setReleaseVer(String releaseVer) {
        this.releaseVer = releaseVer;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
