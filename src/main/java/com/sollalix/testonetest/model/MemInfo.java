/*
 * Holds memory read and write benchmark figures as two ints in a serializable bean, both 0 until
 * set; HardInfo keeps the memory score apart from them.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class MemInfo implements Serializable {
    private int memRead;    // 内存读取
    private int memWrite;   // 内存写入

    public int getMemRead() {
        return memRead;
    }

    public int getMemWrite() {
        return memWrite;
    }

    public void setMemRead(int memRead) {
        this.memRead = memRead;
    }

    public void setMemWrite(int memWrite) {
        this.memWrite = memWrite;
    }
}
