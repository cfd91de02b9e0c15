/*
 * Keeps a win, loss and draw tally with a total as a serializable bean; BasePKer carries it as its
 * optional fromerInfo.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class FromerInfo implements Serializable {
    private int drawRows;
    private int loseRows;
    /**
     * Stored, not summed: setting win 3, lose 1 and draw 1 leaves this at 0 until setTotalRows is
     * called.
     */
    private int totalRows;
    private int winRows;

    public int getDrawRows() {
        return drawRows;
    }

    public int getLoseRows() {
        return loseRows;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getWinRows() {
        return winRows;
    }

    public void setDrawRows(int drawRows) {
        this.drawRows = drawRows;
    }

    public void setLoseRows(int loseRows) {
        this.loseRows = loseRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public void setWinRows(int winRows) {
        this.winRows = winRows;
    }
}
