/*
 * Holds one ranking row: brand and model ids, names and logo, a relation id, a release version,
 * hardware and software detail, a game SoftInfo and integer scores. Besides plain accessors it has
 * a no-argument constructor and one that copies a subset of fields from an OtherModelInfo.
 */
package com.sollalix.testonetest.model.http;

import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.OtherModelInfo;
import com.sollalix.testonetest.model.SoftInfo;

public class WorldRankingItem {

	private int brandId;
	private String brandLogo;
	private String brandName;
	/**
	 * gameInfo reuses the SoftInfo type but is a separate field from softInfo, and the copying
	 * constructor never sets it.
	 */
	private SoftInfo gameInfo;
	private HardInfo hardInfo;
	private int hardScore;
	private int modelId;
	private String modelName;

	private int relationId;
	private String releaseVer;
	private SoftInfo softInfo;
	private int softScore;
	private int testType;
	private int totalScore;

	/**
	 * Leaves every field at its default, 0 or null, so the item is filled only through setters.
	 */
	public WorldRankingItem() {

	}

	/**
	 * Copies relationId, brand id, logo and name, model id and name, releaseVer, softScore and
	 * softInfo from otherMI and sets testType to 1. hardScore, totalScore, hardInfo and gameInfo
	 * keep their defaults of 0 or null. softInfo stores whatever object otherMI.getSoftInfo()
	 * returns, without copying it. otherMI must be non-null, since its getters are called
	 * directly.
	 */
	public WorldRankingItem(OtherModelInfo otherMI) {
		this.testType = 1;
		this.relationId = otherMI.getRelationId();
		this.brandId = otherMI.getBrandId();
		this.brandLogo = otherMI.getBrandLogo();
		this.brandName = otherMI.getBrandName();
		this.modelId = otherMI.getModelId();
		this.modelName = otherMI.getModelName();
		this.releaseVer = otherMI.getReleaseVer();
		this.softScore = otherMI.getSoftScore();
		this.softInfo = otherMI.getSoftInfo();
	}

	public int getBrandId() {
		return brandId;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public SoftInfo getGameInfo() {
		return gameInfo;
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

	public int getRelationId() {
		return relationId;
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

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setGameInfo(SoftInfo gameInfo) {
		this.gameInfo = gameInfo;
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

	public void setRelationId(int relationId) {
		this.relationId = relationId;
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
