/*
 * Holds one app's listing and install data as a plain mutable bean: a no-argument constructor,
 * then a getter and setter for each field, with no checks, defaults or derived values. Every
 * String and array field starts null and every number starts at 0 until its setter runs, so
 * readers must allow for unset values. It does not implement Serializable, unlike most of the
 * other model classes.
 */
package com.sollalix.testonetest.model;

public class AppInfo {
    private int appId;          // appId
    private int type;           // 类型
    private String category;    // 类别
    private String appLogo;        // app logo地址
    private String appVersion;  // 版本名 versionName
    /**
     * Kept as a String, so comparing two codes as text does not follow numeric order: "9" sorts
     * after "10".
     */
    private String versionCode;  // 版本号 versionCode
    private String appName;     // app名称
    private String packageName; // package 包全路径名。
    /**
     * Free text, with no unit or numeric format enforced by this class.
     */
    private String appSize;     // app大小
    private String corpName;    // 公司名称
    private String appUrl;      // 下载地址
    private int downLoadTotal; // 下载数字
    private String descr;       // 描述
    /**
     * The setter stores the caller's array itself and the getter returns that same array, so a
     * change made through either reference is seen through both.
     */
    private String[] requestedPermissions; // app请求的权限列表
    private String appMd5;         // MD5

    /**
     * Both times are plain longs that stay 0 until set, so a 0 here cannot be told apart from a
     * time never recorded.
     */
    private long lastInstallTime;  // 最后安装的时间
    private long lastUpdTime;      // 最后更新的时间
    /**
     * Stored as a bare int; this class defines no named values for it and checks no range.
     */
    private int result;     // 更新的情况

    public AppInfo() {

    }

    public int getAppId() {
        return appId;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCategory() {
        return category;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getDescr() {
        return descr;
    }

    public int getDownLoadTotal() {
        return downLoadTotal;
    }

    public long getLastInstallTime() {
        return lastInstallTime;
    }

    public long getLastUpdTime() {
        return lastUpdTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String[] getRequestedPermissions() {
        return requestedPermissions;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDownLoadTotal(int downLoadTotal) {
        this.downLoadTotal = downLoadTotal;
    }

    public void setLastInstallTime(long lastInstallTime) {
        this.lastInstallTime = lastInstallTime;
    }

    public void setLastUpdTime(long lastUpdTime) {
        this.lastUpdTime = lastUpdTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRequestedPermissions(String[] requestedPermissions) {
        this.requestedPermissions = requestedPermissions;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
