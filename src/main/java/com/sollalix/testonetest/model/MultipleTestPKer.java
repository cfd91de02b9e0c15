package com.sollalix.testonetest.model;

import java.io.Serializable;

/**
 * Adds hardware and software breakdowns to BasePKer. Neither constructor sets these fields, so the
 * infos start as null and the scores start at 0.
 */
public class MultipleTestPKer extends BasePKer implements Serializable{

	private HardInfo hardInfo;
	private int hardScore;
	private SoftInfo softInfo;
	private int softScore;
	private int totalScore;
	
	
	public MultipleTestPKer()
	{
		super();
	}

	
	/**
	 * Every argument goes to BasePKer. Fill hardInfo, softInfo, hardScore, softScore and
	 * totalScore through their setters afterwards.
	 */
	public MultipleTestPKer(String fingermark, String position, int testType,
			int score, String brandname, String modelname, int modelId,
			String releasever, String brandlogo, String syspfname,
			String smallpicurl, String bigpicurl, String cpuchip,
			int dpiwidth, int dpiheight, int ram)
	{
		super(fingermark, position, testType, score, brandname, modelname,
				modelId, releasever, brandlogo, syspfname, smallpicurl,
				bigpicurl, cpuchip, dpiwidth, dpiheight, ram);
	}
	
	public HardInfo getHardInfo()
	{
		return hardInfo;
	}
	public int getHardScore()
	{
		return hardScore;
	}
	public SoftInfo getSoftInfo()
	{
		return softInfo;
	}
	public int getSoftScore()
	{
		return softScore;
	}
	public int getTotalScore()
	{
		return totalScore;
	}
	public void setHardInfo(HardInfo hardInfo)
	{
		this.hardInfo = hardInfo;
	}
	public void setHardScore(int hardScore)
	{
		this.hardScore = hardScore;
	}
	public void setSoftInfo(SoftInfo softInfo)
	{
		this.softInfo = softInfo;
	}
	public void setSoftScore(int softScore)
	{
		this.softScore = softScore;
	}
	public void setTotalScore(int totalScore)
	{
		this.totalScore = totalScore;
	}
	
	
}
