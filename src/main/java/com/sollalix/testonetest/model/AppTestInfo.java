/*
 * Carries one app's test figures as a mutable bean: network traffic, average CPU and resident
 * memory, start and install times with their status codes, the uninstall status, and a list of
 * image entries. Measurements are kept as Strings and statuses as ints, each with a plain getter
 * and setter and no parsing or validation. Unset Strings and the array are null and statuses are
 * 0, so a status of 0 cannot be told apart from one never recorded.
 */
package com.sollalix.testonetest.model;

public class AppTestInfo {

    /*
     * For Test Detail result
     * 测试结果中，单个软件的测试详细数据
     * 包含了流量信息，CPU信息，内存信息，截屏的列表
     * 启动时间，安装时间，卸载状态
     */

    private String netflowUp;
    private String netflowDown;
    /**
     * Stored on its own and not computed from up and down, so setting only those two leaves this
     * null.
     */
    private String netflowTotal;

    private String cpuAvg;
    private String rssAvg;

    private String startTime;
    private int runStatus;

    private String installTime;
    private int installStatus;

    private int uninstallStatus;

    private String[] images;

    public AppTestInfo() {

    }

    public String getCpuAvg() {
        return cpuAvg;
    }

    public String[] getImages() {
        return images;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public String getInstallTime() {
        return installTime;
    }

    public String getNetflowDown() {
        return netflowDown;
    }

    public String getNetflowTotal() {
        return netflowTotal;
    }

    public String getNetflowUp() {
        return netflowUp;
    }

    public String getRssAvg() {
        return rssAvg;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getUninstallStatus() {
        return uninstallStatus;
    }

    public void setCpuAvg(String cpuAvg) {
        this.cpuAvg = cpuAvg;
    }

    /**
     * Stores the given array itself, not a copy.
     */
    public void setImages(String[] images) {
        this.images = images;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setNetflowDown(String netflowDown) {
        this.netflowDown = netflowDown;
    }

    public void setNetflowTotal(String netflowTotal) {
        this.netflowTotal = netflowTotal;
    }

    public void setNetflowUp(String netflowUp) {
        this.netflowUp = netflowUp;
    }

    public void setRssAvg(String rssAvg) {
        this.rssAvg = rssAvg;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUninstallStatus(int uninstallStatus) {
        this.uninstallStatus = uninstallStatus;
    }

}
