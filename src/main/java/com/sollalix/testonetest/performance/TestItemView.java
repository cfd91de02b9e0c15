/*
 * Base for plain View test displays. It keeps the core that TestItem links to it and the info
 * provider for subclasses. Its view method returns the view itself so the item can hand it to a
 * layout, while step and end are left to subclasses.
 */
package com.sollalix.testonetest.performance;

import android.content.Context;
import android.view.View;

public abstract class TestItemView extends View implements ITestItemView {

    public TestItemView(Context context, TestInfoProvider testInfoProvider) {
        super(context);

        this.testInfoProvider = testInfoProvider;

    }

    private TestItemCore testItemCore = null;

    private TestInfoProvider testInfoProvider = null;

    @Override
    public void bindCore(TestItemCore core) {
        testItemCore = core;
    }

    @Override
    public TestItemCore getCore() {
        return testItemCore;
    }

    protected TestInfoProvider testInfoProvider() {
        return testInfoProvider;
    }

    @Override
    public View view() {
        return this;
    }

}
