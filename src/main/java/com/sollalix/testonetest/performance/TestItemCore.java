/*
 * Abstract runnable test item that keeps a callback and info provider from construction plus an
 * optionally bound view; subclasses supply test, cancel and info.
 */
package com.sollalix.testonetest.performance;

public abstract class TestItemCore implements Runnable {

    private TestInfoProvider testInfoProvider = null;

    public TestItemCore(ITestItemCallback testItemCallback,
            TestInfoProvider testInfoProvider) {
        super();
        this.testItemCallback = testItemCallback;
        this.testInfoProvider = testInfoProvider;
    }

    private ITestItemCallback testItemCallback = null;

    public ITestItemCallback testItemCallback() {
        return testItemCallback;
    }

    protected TestInfoProvider testInfoProvider() {
        return testInfoProvider;
    }

    private ITestItemView testItemView = null;

    /**
     * Returns null until bindView has been called.
     */
    public ITestItemView getView() {
        return testItemView;
    }

    public void bindView(ITestItemView itemView) {
        testItemView = itemView;
    }

    /**
     * Defaults to false; subclasses can override it.
     */
    public boolean needView() {
        return false;
    };
    
    public abstract void cancel();
    
    public abstract int test();
    
    @Override
    public void run() {
        // The int returned by test() is dropped, so running on a thread yields no result here.
        test();
    }
    
    
    public abstract TestItemInfo info();

}
