/*
 * Shared holder for one long mem value, 0 until set; the private constructor forces callers
 * through getInstance, which builds the instance lazily.
 */
package com.sollalix.testonetest.model.hard;

public class HardMemInfo {
    private long mem;

    public long getMem() {
        return mem;
    }

    public void setMem(long mem) {
        this.mem = mem;
    }

    public static HardMemInfo getInstance() {
        if (mInstance == null) {
            mInstance = new HardMemInfo();
        }
        return mInstance;
    }

    private static HardMemInfo mInstance;

    private HardMemInfo() {

    }
}
