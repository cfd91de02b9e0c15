/*
 * Keeps cpuChip, cpuHz, cpuNum and cpuType in one lazily created shared instance, so values set
 * through it are seen by every later getInstance caller. The same four names and types reappear in
 * MatchModelHPP.
 */
package com.sollalix.testonetest.model.hard;

public class HardCpuInfo {
    private String cpuChip;
    private String cpuHz;
    private int cpuNum;
    private String cpuType;

    private static HardCpuInfo mInstance;

    /**
     * No constructor is declared, so the default public one still lets new create separate objects
     * that do not share state with the one returned here.
     */
    public static HardCpuInfo getInstance(){
        if (mInstance == null) {
            mInstance = new HardCpuInfo();
        }
        return mInstance;
    }

    public String getCpuChip() {
        return cpuChip;
    }

    public String getCpuHz() {
        return cpuHz;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public String getCpuType() {
        return cpuType;
    }

    public void setCpuChip(String cpuChip) {
        this.cpuChip = cpuChip;
    }

    public void setCpuHz(String cpuHz) {
        this.cpuHz = cpuHz;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public void setCpuType(String cpuType) {
        this.cpuType = cpuType;
    }
}
