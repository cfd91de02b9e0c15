/*
 * Request parameters made of an int array of app ids plus fingermark, op, source and version
 * strings, all null until set.
 */
package com.sollalix.testonetest.model.http;

/**
 * 描    述：游戏信息请求参数
 */
public class AppInfoHPP {

    private int[] appIds;

    /**
     * Returns the stored array itself, not a copy, so edits made through either the caller's or
     * the setter's reference are visible through both.
     */
    public int[] getAppIds() {
        return appIds;
    }

    public void setAppIds(int[] appIds) {
        this.appIds = appIds;
    }
    private String fingermark;
    private String op;

    private String source;

    private String version;

    public String getFingermark() {
        return fingermark;
    }

    public String getOp() {
        return op;
    }

    public String getSource() {
        return source;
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
