/*
 * relays surface lifecycle events to the graphics test view: creation sets the view's
 * sufaceCreated flag, size changes are ignored, and destruction is only logged.
 */
package com.sollalix.testonetest.performance.testitems;

import android.util.Log;
import android.view.SurfaceHolder;

final class GraphicsSurfaceCallback implements SurfaceHolder.Callback {

    final GraphicsTestItemView view;

    GraphicsSurfaceCallback(GraphicsTestItemView graphicstestitemview) {
        view = graphicstestitemview;
    }

    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j,
                                     int k) {
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        // the flag is set here but is not cleared when the surface is destroyed.
        view.sufaceCreated = true;
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Log.e("GraphicsTestItemView:surfaceDestroyed", "surfaceDestroyed");
    }
}
