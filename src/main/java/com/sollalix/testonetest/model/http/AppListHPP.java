/*
 * Request parameters for a list query: the common fingermark, op, source and version strings, plus
 * appType, max, offset, releaseVer, relationId and result. Every int field starts at 0, either
 * explicitly or by Java default. Every String starts at null.
 */
package com.sollalix.testonetest.model.http;

/**
 * 功能描述：游戏列表请求参数
 */

public class AppListHPP {
    private String fingermark;
    private String op;
    private String source;
    private String version;

    /**
     * 游戏列表需要的参数
     */
    private int appType = 0;
    /**
     * max has no initializer and so is 0 until setMax runs, unlike MatchOtherModelHPP, where max
     * starts at 10. offset and appType are set to 0 explicitly, which equals the default.
     */
    private int max;
    private int offset = 0;
    private String releaseVer;
    private int relationId;
    private int result;

    public int getAppType() {
        return appType;
    }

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

    public int getRelationId() {
        return relationId;
    }

    public String getReleaseVer() {
        return releaseVer;
    }

    public int getResult() {
        return result;
    }

    public String getSource() {
        return source;
    }

    public String getVersion() {
        return version;
    }

    public void setAppType(int appType) {
        this.appType = appType;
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

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setReleaseVer(String releaseVer) {
        this.releaseVer = releaseVer;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
