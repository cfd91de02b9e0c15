/*
 * Operations a caller uses to run one test: query its info and whether it needs a view, create
 * that view, start it with a result callback and serial, and cancel it.
 */
package com.sollalix.testonetest.performance;

import android.content.Context;
import android.view.View;

public interface ITestItem {
    
    public boolean needView();
    
    public View createTestView(Context context);
    
    public void cancel();
    
    public int start(Context context, ITestItemResultCallback testItemCallback, int serial);
    
    public TestItemInfo info();
}
