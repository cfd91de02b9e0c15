/*
 * Gathers a whole report: the common fingermark, op, source and version strings, releaseVer,
 * testType and totalScore, and references to HardInfo, OriginalHardDataInfo, ModelInfo,
 * PositionInfo and two SoftInfo objects. Setters store references as given, so later changes to a
 * passed-in object show through. totalScore is a separate int, not derived from the nested
 * objects.
 */
package com.sollalix.testonetest.model.http;

import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.OriginalHardDataInfo;
import com.sollalix.testonetest.model.PositionInfo;
import com.sollalix.testonetest.model.SoftInfo;

/**
 * 功能描述：足迹上传到服务器
 */

public class InfoReportHPP {
    private String fingermark;
    private String op;
    private String source;
    private String version;

    private HardInfo hardInfo;
    private OriginalHardDataInfo originalHard;
    /**
     * gameInfo and softInfo are both SoftInfo but separate fields; setting one leaves the other
     * untouched, and both can point to the same object if a caller passes it twice.
     */
    private SoftInfo gameInfo;
    private ModelInfo modelInfo;
    private PositionInfo positionInfo;
    private String releaseVer;
    private SoftInfo softInfo;
    /**
     * Plain int with no check, so values other than the two listed are stored as given; it
     * defaults to 0.
     */
    private int testType;//0:前后台   1：体验测试
    /**
     * Set independently; nothing here sums SoftInfo scores into it, so it stays 0 until
     * setTotalScore runs.
     */
    private int totalScore;

    public String getFingermark() {
        return fingermark;
    }

    public SoftInfo getGameInfo() {
        return gameInfo;
    }

    public HardInfo getHardInfo() {
        return hardInfo;
    }

    public ModelInfo getModelInfo() {
        return modelInfo;
    }

    public String getOp() {
        return op;
    }

    public OriginalHardDataInfo getOriginalHard() {
        return originalHard;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    public String getReleaseVer() {
        return releaseVer;
    }

    public SoftInfo getSoftInfo() {
        return softInfo;
    }

    public String getSource() {
        return source;
    }

    public int getTestType() {
        return testType;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getVersion() {
        return version;
    }

    public void setFingermark(String fingermark) {
        this.fingermark = fingermark;
    }

    public void setGameInfo(SoftInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setHardInfo(HardInfo hardInfo) {
        this.hardInfo = hardInfo;
    }

    public void setModelInfo(ModelInfo modelInfo) {
        this.modelInfo = modelInfo;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setOriginalHard(OriginalHardDataInfo originalHard) {
        this.originalHard = originalHard;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    public void setReleaseVer(String releaseVer) {
        this.releaseVer = releaseVer;
    }

    public void setSoftInfo(SoftInfo softInfo) {
        this.softInfo = softInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
