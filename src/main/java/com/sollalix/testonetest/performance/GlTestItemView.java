/*
 * Base for OpenGL ES test views. It keeps the core that TestItem links to it and the info provider
 * for subclasses. Its view method returns the view itself, so the item can hand the GLSurfaceView
 * to a layout.
 */
package com.sollalix.testonetest.performance;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

public abstract class GlTestItemView extends GLSurfaceView implements
        ITestItemView {

    public GlTestItemView(Context context, TestInfoProvider testInfoProvider) {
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

    /**
     * GLSurfaceView accepts a renderer only once and starts its render thread then, so a subclass
     * should call this a single time, normally from its constructor.
     */
    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
    }

    protected TestInfoProvider testInfoProvider() {
        return testInfoProvider;
    }

    @Override
    public View view() {
        return this;
    }
}
