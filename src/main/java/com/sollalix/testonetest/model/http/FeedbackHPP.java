/*
 * Parameters carrying one content string next to releaseVer and the common fingermark, op, source
 * and version strings; every field is a String and null until its setter runs.
 */
package com.sollalix.testonetest.model.http;

/**
 * 功能描述：反馈信息
 */

public class FeedbackHPP {
    /**
     * No length or emptiness check is made, so an empty or null value is stored exactly as given.
     */
    private String content;
    private String fingermark;
    private String op;
    private String releaseVer;
    private String source;
    private String version;

    public String getContent() {
        return content;
    }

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

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setVersion(String version) {
        this.version = version;
    }
}
