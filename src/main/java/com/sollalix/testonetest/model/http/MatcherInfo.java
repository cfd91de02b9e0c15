/*
 * Holds one device record: brand and model ids and names, CPU and screen-density text, hardware
 * and software detail objects and three integer scores, each with one getter and one setter. No
 * field is derived from another, so totalScore is not computed from hardScore and softScore, and a
 * caller reads back exactly what was set. SearchPKerResult carries an instance of it beside a
 * FromerInfo.
 */
package com.sollalix.testonetest.model.http;

import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.SoftInfo;

public class MatcherInfo {

	/**
	 * Integer ids and scores default to 0 until set, so an unset value can't be told apart from a
	 * real zero.
	 */
	private int brandId;
	private String brandName;
	private String cpuChip;
	private String cpuHz;
	private int cpuNum;
	private String cpuType;
	/**
	 * Screen density height and width are kept as String, not int, so their text is stored as
	 * given and never parsed or checked.
	 */
	private String dpiHeight;
	private String dpiWidth;
	private String fingermark;
	/**
	 * hardInfo and softInfo are held by reference: the setters store the object passed in and the
	 * getters return that same object, so later changes to it show here.
	 */
	private HardInfo hardInfo;
	private int hardScore;
	private int modelId;
	private String modelName;
	private String position;
	private String releaseVer;
	private SoftInfo softInfo;
	private int softScore;
	private int testType;
	private int totalScore;

	public int getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCpuChip() {
		return cpuChip;
	}

	public String getCpuHz() {
		return cpuHz;
	}

	public int getCpuNum() {
		return cpuNum;
	}

	public String getCpuType() {
		return cpuType;
	}

	public String getDpiHeight() {
		return dpiHeight;
	}

	public String getDpiWidth() {
		return dpiWidth;
	}

	public String getFingermark() {
		return fingermark;
	}

	public HardInfo getHardInfo() {
		return hardInfo;
	}

	public int getHardScore() {
		return hardScore;
	}

	public int getModelId() {
		return modelId;
	}

	public String getModelName() {
		return modelName;
	}

	public String getPosition() {
		return position;
	}

	public String getReleaseVer() {
		return releaseVer;
	}

	public SoftInfo getSoftInfo() {
		return softInfo;
	}

	public int getSoftScore() {
		return softScore;
	}

	public int getTestType() {
		return testType;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCpuChip(String cpuChip) {
		this.cpuChip = cpuChip;
	}

	public void setCpuHz(String cpuHz) {
		this.cpuHz = cpuHz;
	}

	public void setCpuNum(int cpuNum) {
		this.cpuNum = cpuNum;
	}

	public void setCpuType(String cpuType) {
		this.cpuType = cpuType;
	}

	public void setDpiHeight(String dpiHeight) {
		this.dpiHeight = dpiHeight;
	}

	public void setDpiWidth(String dpiWidth) {
		this.dpiWidth = dpiWidth;
	}

	public void setFingermark(String fingermark) {
		this.fingermark = fingermark;
	}

	public void setHardInfo(HardInfo hardInfo) {
		this.hardInfo = hardInfo;
	}

	public void setHardScore(int hardScore) {
		this.hardScore = hardScore;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setReleaseVer(String releaseVer) {
		this.releaseVer = releaseVer;
	}

	public void setSoftInfo(SoftInfo softInfo) {
		this.softInfo = softInfo;
	}

	public void setSoftScore(int softScore) {
		this.softScore = softScore;
	}

	public void setTestType(int testType) {
		this.testType = testType;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}
	
	
}
