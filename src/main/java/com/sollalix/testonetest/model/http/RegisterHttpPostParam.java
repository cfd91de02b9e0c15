/*
 * Mutable bean for the registration request. It carries a fingermark plus the same op, releaseVer,
 * source and version strings as the update-check parameters, but no brand, model, channel or
 * numeric fields. All five fields start as null and are written only through their setters.
 */
package com.sollalix.testonetest.model.http;

/**
 * 注册接口的网络请求参数类
 */
public class RegisterHttpPostParam {

    private String fingermark;  // 指纹标识
    private String op;
    private String releaseVer;
    private String source;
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

    public void setVersion(String version) {
        this.version = version;
    }
}
