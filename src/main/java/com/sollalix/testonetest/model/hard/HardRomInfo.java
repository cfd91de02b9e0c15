/*
 * Lazily created single instance holding one primitive long rom; unlike HardRamInfo's boxed Long,
 * it reads 0, never null, before setRom.
 */
package com.sollalix.testonetest.model.hard;

/**
 * 功能描述：CPU的存储内存的数据
 */

public class HardRomInfo {

    private static HardRomInfo mInstance;

    private long rom;

    public static HardRomInfo getInstance() {
        if (mInstance == null) {
            mInstance = new HardRomInfo();
        }
        return mInstance;
    }

    private HardRomInfo(){


    }

    public long getRom() {
        return rom;
    }

    public void setRom(long rom) {
        this.rom = rom;
    }
}
