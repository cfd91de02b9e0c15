/*
 * Lazily created shared holder for one ram value.
 */
package com.sollalix.testonetest.model.hard;

/**
 * 功能描述：CPU的运行内存的数据
 */

public class HardRamInfo {
    /**
     * Boxed Long, so getRam returns null until setRam runs; unboxing that null into a long throws
     * NullPointerException.
     */
    private Long ram;

    private static HardRamInfo mInstance;

    public static HardRamInfo getInstance(){
        if (mInstance == null) {
            mInstance = new HardRamInfo();
        }
        return mInstance;
    }



    private HardRamInfo(){}

    public Long getRam() {
        return ram;
    }

    public void setRam(Long ram) {
        this.ram = ram;
    }
}
