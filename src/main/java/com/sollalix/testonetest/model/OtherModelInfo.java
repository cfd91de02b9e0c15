/*
 * Describes another model through its brand and model identity plus soft results: softInfo, a
 * second SoftInfo named gameInfo, and an int softScore. Unlike RankItem it carries no hardware
 * data. It has only plain getters and setters, so every field starts null or zero.
 */
package com.sollalix.testonetest.model;

public class OtherModelInfo
{
	private int brandId;
	/**
	 * ModelInfo keeps the same kind of value in middlePicUrl when it is built from a ranking item.
	 */
	private String brandLogo;
	private String brandName;
	/**
	 * Same type as softInfo, so both share one structure, but each is set on its own.
	 */
	private SoftInfo gameInfo;
	private int modelId;
	private String modelName;
	private int relationId;
	private String releaseVer;
	private SoftInfo softInfo;
	private int softScore;
	
	
	public int getBrandId()
	{
		return brandId;
	}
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
	public int getModelId()
	{
		return modelId;
	}
	public String getModelName()
	{
		return modelName;
	}
	public int getRelationId()
	{
		return relationId;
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
	
	
	public void setBrandId(int brandId)
	{
		this.brandId = brandId;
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
	public void setModelId(int modelId)
	{
		this.modelId = modelId;
	}
	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}
	public void setRelationId(int relationId)
	{
		this.relationId = relationId;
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
	
	
}
