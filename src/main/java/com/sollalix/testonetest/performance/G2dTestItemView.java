/*
 * Base for test views drawn on a SurfaceView. It gives empty step and end handlers, so a subclass
 * overrides only the updates it actually draws.
 */
package com.sollalix.testonetest.performance;

import android.content.Context;
import android.view.SurfaceView;

import java.util.HashMap;

public abstract class G2dTestItemView extends SurfaceView implements
        ITestItemView {

    public G2dTestItemView(Context context, TestInfoProvider testInfoProvider) {
        super(context);
    }

    public void end(HashMap<String, String> data) {
    }

    public void step(HashMap<String, String> data) {
    }
}
