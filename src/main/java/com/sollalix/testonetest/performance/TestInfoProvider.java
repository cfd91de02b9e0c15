/*
 * Supplies the application context, taken from the CustomApplication singleton, and a CPU
 * description to test cores and views.
 */
package com.sollalix.testonetest.performance;

import android.content.Context;

import com.sollalix.testonetest.activity.CustomApplication;

public class TestInfoProvider {
    
    private TestHandler testHandler = null;
    
    public Context applicatioContext() { 
        return  CustomApplication.getInstance();
    }
    
    
    public String cpuInfo() {
        return "arm v4 cpu";
    } 
    
}
