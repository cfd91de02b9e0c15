/*
 * Request parameters holding the common strings, releaseVer and an int array startTimes; every
 * field is null until its setter runs.
 */
package com.sollalix.testonetest.model.http;

/**
 * 功能描述：游戏历史记录请求参数
 */

public class AppResponseHPP {
    private String fingermark;
    private String op;
    private String releaseVer;
    private String source;
    /**
     * Each entry is limited to the int range. getStartTimes returns the stored array reference,
     * not a copy, so later edits to that array change what this object holds.
     */
    private int[] startTimes;
    private String version;

    public String getFingermark() {
        return fingermark;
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

    public int[] getStartTimes() {
        return startTimes;
    }

    public String getVersion() {
        return version;
    }

    public void setFingermark(String fingermark) {
        this.fingermark = fingermark;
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

    public void setStartTimes(int[] startTimes) {
        this.startTimes = startTimes;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
