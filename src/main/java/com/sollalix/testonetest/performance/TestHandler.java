/*
 * Handler that carries test results from worker threads to the thread that owns it. It passes each
 * message to the callback's end or realTimeData, depending on the callback tag that TestItem
 * stores in the message bundle. Messages with any other tag reach only the base Handler.
 */
package com.sollalix.testonetest.performance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class TestHandler extends Handler {

    private ITestItemCallback testHandlerCallback = null;
    
    public TestHandler(ITestItemCallback callback) {
        testHandlerCallback = callback;
    }
    
    @Override
    public void handleMessage(Message msg) {
        
        if(testHandlerCallback!=null) {
            Bundle b = msg.getData();
            String s = b.getString("callback");
            if (s=="end") {
                testHandlerCallback.end(msg);
            } else if (s == "realTimeData") {
                testHandlerCallback.realTimeData(msg);
            }
        }
        super.handleMessage(msg);
    }
    
    
}
