/*
 * Shared holder for gpuType and gpuHz, created on the first getInstance call; the private
 * constructor makes that the only way to get one.
 */
package com.sollalix.testonetest.model.hard;

/**
 * 功能描述：GPU的数据
 */
public class HardGpuInfo {

    private static HardGpuInfo mInstance;
    /**
     * A double here, whereas HardCpuInfo keeps cpuHz as a String.
     */
    private double gpuHz;
    private String gpuType;

    private HardGpuInfo() {}

    public static HardGpuInfo getInstance(){
        if (mInstance == null) {
            mInstance = new HardGpuInfo();
        }
        return mInstance;
    }

    public double getGpuHz() {
        return gpuHz;
    }

    public String getGpuType() {
        return gpuType;
    }

    public void setGpuHz(double gpuHz) {
        this.gpuHz = gpuHz;
    }

    public void setGpuType(String gpuType) {
        this.gpuType = gpuType;
    }
}
