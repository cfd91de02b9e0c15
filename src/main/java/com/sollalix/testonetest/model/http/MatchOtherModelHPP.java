/*
 * Request parameters: the common fingermark, op, source and version strings, plus releaseVer, an
 * int type and the max and offset values.
 */
package com.sollalix.testonetest.model.http;

/**
 * 功能描述：匹配其他机型的请求参数
 */

public class MatchOtherModelHPP {
    private String fingermark;
    private String op;
    private String releaseVer;
    private String source;
    private String version;
    /**
     * max starts at 10 and offset at 0, so a caller that sets neither gets those values; the
     * setters accept any int, including 0 or negatives.
     */
    private int max = 10;
    private int offset = 0;
    /**
     * An int, so any value can be stored; it is 0 until setType runs.
     */
    private int type;//是否为测试结果界面
    public String getFingermark() {
        return fingermark;
    }

    public int getMax() {
        return max;
    }

    public int getOffset() {
        return offset;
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

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setFingermark(String fingermark) {
        this.fingermark = fingermark;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOffset(int offset) {
        this.offset = offset;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
