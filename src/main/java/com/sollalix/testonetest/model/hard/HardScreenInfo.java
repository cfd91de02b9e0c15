/*
 * Shared, lazily created holder for dpiHeight, dpiWidth, pixelDensity and pixelValue. The int
 * fields read 0 and pixelDensity reads null until their setters run. The constructor is private,
 * so getInstance is the only way in.
 */
package com.sollalix.testonetest.model.hard;

/**
 * 功能描述：屏幕的数据
 */

public class HardScreenInfo {

    /**
     * dpiHeight and dpiWidth have the same names and int type as the matching MatchModelHPP
     * fields.
     */
    private int dpiHeight;
    private int dpiWidth;
    private String pixelDensity;
    private int pixelValue;

    private static HardScreenInfo mInstance;

    public static HardScreenInfo getInstance() {
        if (mInstance == null) {
            mInstance = new HardScreenInfo();
        }
        return mInstance;
    }

    private HardScreenInfo() {
    }

    public int getDpiHeight() {
        return dpiHeight;
    }

    public int getDpiWidth() {
        return dpiWidth;
    }

    public String getPixelDensity() {
        return pixelDensity;
    }

    public int getPixelValue() {
        return pixelValue;
    }

    public void setDpiHeight(int dpiHeight) {
        this.dpiHeight = dpiHeight;
    }

    public void setDpiWidth(int dpiWidth) {
        this.dpiWidth = dpiWidth;
    }

    public void setPixelDensity(String pixelDensity) {
        this.pixelDensity = pixelDensity;
    }

    public void setPixelValue(int pixelValue) {
        this.pixelValue = pixelValue;
    }
}
