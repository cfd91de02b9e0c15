/*
 * Holds a frame rate and a start time as plain strings, stored exactly as passed to the setters
 * with no parsing or range checks.
 */
package com.sollalix.testonetest.model;

public class OriginalOpenGlesInfo {

    /**
     * 帧率;单位:帧/秒。
     */
    private String temFrames;
    /**
     * 开始时间;单位:毫秒;
     */
    private String temTime;

    public String getTemFrames() {
        return temFrames;
    }

    public String getTemTime() {
        return temTime;
    }

    public void setTemFrames(String temFrames) {
        this.temFrames = temFrames;
    }

    public void setTemTime(String temTime) {
        this.temTime = temTime;
    }
}
