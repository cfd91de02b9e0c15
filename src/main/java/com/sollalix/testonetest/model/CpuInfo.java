/*
 * Holds four integer CPU benchmark figures as a serializable bean, with a getter and setter for
 * each and no checks or derived values.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class CpuInfo implements Serializable {
    private int cpuCode;
    private int cpuInt;
    private int cpuFloat;
    /**
     * The explicit 0 matches the int default, so all four fields start at zero alike.
     */
    private int cpuDepthPi = 0;

    public int getCpuCode() {
        return cpuCode;
    }

    public int getCpuDepthPi() {
        return cpuDepthPi;
    }

    public int getCpuFloat() {
        return cpuFloat;
    }

    public int getCpuInt() {
        return cpuInt;
    }

    public void setCpuCode(int cpuCode) {
        this.cpuCode = cpuCode;
    }

    public void setCpuDepthPi(int cpuDepthPi) {
        this.cpuDepthPi = cpuDepthPi;
    }

    public void setCpuFloat(int cpuFloat) {
        this.cpuFloat = cpuFloat;
    }

    public void setCpuInt(int cpuInt) {
        this.cpuInt = cpuInt;
    }
}
