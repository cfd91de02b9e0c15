/*
 * Holds the 2D and 3D graphics figures as two ints in a serializable bean, both 0 until set, with
 * no derived score.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class GraphInfo implements Serializable {
    private int graph2d;
    private int graph3d;

    public int getGraph2d() {
        return graph2d;
    }

    public int getGraph3d() {
        return graph3d;
    }

    public void setGraph2d(int graph2d) {
        this.graph2d = graph2d;
    }

    public void setGraph3d(int graph3d) {
        this.graph3d = graph3d;
    }
}
