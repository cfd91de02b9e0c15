/*
 * One entry in a ranking: brand logo and name, model name, release version, test type, and the
 * hard, soft and total results with their info objects. gameInfo and softInfo both use SoftInfo.
 * All fields are plain and are set one by one.
 */
package com.sollalix.testonetest.model;

public class RankItem
{
	/**
	 * Unlike OtherModelInfo, this entry carries no brand, model or relation ids, only names and
	 * the logo.
	 */
	private String brandLogo;
	private String brandName;
	private SoftInfo gameInfo;
	private HardInfo hardInfo;
	private int hardScore;
	private String modelName;
	private String releaseVer;
	private SoftInfo softInfo;
	private int softScore;
	private int testType;
	/**
	 * Kept as set rather than computed from hardScore and softScore, so a caller that changes
	 * either score must update this as well.
	 */
	private int totalScore;
	
	
	
	
	public String getBrandLogo()
	{
		return brandLogo;
	}
	public String getBrandName()
	{
		return brandName;
	}
	public SoftInfo getGameInfo()
	{
		return gameInfo;
	}
	public HardInfo getHardInfo()
	{
		return hardInfo;
	}
	public int getHardScore()
	{
		return hardScore;
	}
	public String getModelName()
	{
		return modelName;
	}
	public String getReleaseVer()
	{
		return releaseVer;
	}
	public SoftInfo getSoftInfo()
	{
		return softInfo;
	}
	public int getSoftScore()
	{
		return softScore;
	}
	public int getTestType()
	{
		return testType;
	}
	public int getTotalScore()
	{
		return totalScore;
	}
	
	
	public void setBrandLogo(String brandLogo)
	{
		this.brandLogo = brandLogo;
	}
	public void setBrandName(String brandName)
	{
		this.brandName = brandName;
	}
	public void setGameInfo(SoftInfo gameInfo)
	{
		this.gameInfo = gameInfo;
	}
	public void setHardInfo(HardInfo hardInfo)
	{
		this.hardInfo = hardInfo;
	}
	public void setHardScore(int hardScore)
	{
		this.hardScore = hardScore;
	}
	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}
	public void setReleaseVer(String releaseVer)
	{
		this.releaseVer = releaseVer;
	}
	public void setSoftInfo(SoftInfo softInfo)
	{
		this.softInfo = softInfo;
	}
	public void setSoftScore(int softScore)
	{
		this.softScore = softScore;
	}
	public void setTestType(int testType)
	{
		this.testType = testType;
	}
	public void setTotalScore(int totalScore)
	{
		this.totalScore = totalScore;
	}
	
	
}
