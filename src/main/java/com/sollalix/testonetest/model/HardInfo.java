/*
 * Gathers a full hardware test result: one sub-object each for CPU, graphics, storage, memory and
 * database figures, plus an int score per area, a response score and an overall score. The
 * constructor creates empty sub-objects, so their getters return usable zero-filled objects unless
 * a setter later passes null. Scores and sub-object figures are independent fields; nothing here
 * derives one from another.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class HardInfo implements Serializable {
    private int hardScore;

    /**
     * These five references are shared: each getter returns the held object itself, so changes
     * made through it change this HardInfo.
     */
    private CpuInfo cpuInfo;
    private GraphInfo graphInfo;
    private SdInfo sdInfo;
    private MemInfo memInfo;
    private DbInfo dbInfo;

    private int cpuScore;   // CPU 得分
    private int graphScore; // 2D，3D 得分
    private int sdScore;    // SD 得分
    private int memScore;   // Mem 得分
    private int dbScore;    // 数据库得分
    private int respScore;  // 系统响应得分

    /**
     * Creating the sub-objects here lets callers write, for example, getCpuInfo().setCpuInt(...)
     * straight after construction without a null check.
     */
    public HardInfo() {
        cpuInfo = new CpuInfo();
        graphInfo = new GraphInfo();
        sdInfo = new SdInfo();
        memInfo = new MemInfo();
        dbInfo = new DbInfo();
    }

    public CpuInfo getCpuInfo() {
        return cpuInfo;
    }

    public int getCpuScore() {
        return cpuScore;
    }

    public DbInfo getDbInfo() {
        return dbInfo;
    }

    public int getDbScore() {
        return dbScore;
    }

    public GraphInfo getGraphInfo() {
        return graphInfo;
    }

    public int getGraphScore() {
        return graphScore;
    }

    /**
     * Stored as given and not computed from the part scores, so callers must keep it
     * consistent themselves.
     */
    public int getHardScore() {
        return hardScore;
    }

    public MemInfo getMemInfo() {
        return memInfo;
    }

    public int getMemScore() {
        return memScore;
    }

    public SdInfo getSdInfo() {
        return sdInfo;
    }

    public int getRespScore() {
        return respScore;
    }

    public int getSdScore() {
        return sdScore;
    }

    /**
     * Replaces the object outright, so a reference taken earlier from getCpuInfo no longer
     * reflects this HardInfo.
     */
    public void setCpuInfo(CpuInfo cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setCpuScore(int cpuScore) {
        this.cpuScore = cpuScore;
    }

    public void setDbInfo(DbInfo dbInfo) {
        this.dbInfo = dbInfo;
    }

    public void setDbScore(int dbScore) {
        this.dbScore = dbScore;
    }

    public void setGraphInfo(GraphInfo graphInfo) {
        this.graphInfo = graphInfo;
    }

    public void setGraphScore(int graphScore) {
        this.graphScore = graphScore;
    }

    public void setHardScore(int hardScore) {
        this.hardScore = hardScore;
    }

    public void setMemInfo(MemInfo memInfo) {
        this.memInfo = memInfo;
    }

    public void setMemScore(int memScore) {
        this.memScore = memScore;
    }

    public void setRespScore(int respScore) {
        this.respScore = respScore;
    }

    public void setSdInfo(SdInfo sdInfo) {
        this.sdInfo = sdInfo;
    }

    public void setSdScore(int sdScore) {
        this.sdScore = sdScore;
    }
}
