/*
 * Holds three tallies (failTotal, optimizeTotal, passTotal) plus a softScore, and derives their
 * total on demand. Being Serializable lets whole instances be written out, and InfoReportHPP
 * carries two of them.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class SoftInfo implements Serializable{
    private int failTotal;//不通过游戏
    private int optimizeTotal;//需要优化的游戏
    private int passTotal;//通过游戏
    private int softScore;

    public SoftInfo(){}

    /**
     * Takes the tallies in pass, optimize, fail order, which is the reverse of the field order.
     * softScore is not set here and stays 0 until setSoftScore runs.
     */
    public SoftInfo(int passTotal, int optimizeTotal, int failTotal) {
        this.passTotal = passTotal;
        this.optimizeTotal = optimizeTotal;
        this.failTotal = failTotal;
    }

    /**
     * Summed on each call rather than stored, so setters take effect at once; pass 5, optimize 2,
     * fail 3 gives 10.
     */
    public int getAppTotal() {
        return failTotal + optimizeTotal + passTotal;
    }

    public int getFailTotal() {
        return failTotal;
    }

    public int getOptimizeTotal() {
        return optimizeTotal;
    }

    public int getPassTotal() {
        return passTotal;
    }

    public int getSoftScore() {
        return softScore;
    }

    public void setFailTotal(int failTotal) {
        this.failTotal = failTotal;
    }

    public void setOptimizeTotal(int optimizeTotal) {
        this.optimizeTotal = optimizeTotal;
    }

    public void setPassTotal(int passTotal) {
        this.passTotal = passTotal;
    }

    public void setSoftScore(int softScore) {
        this.softScore = softScore;
    }
}
