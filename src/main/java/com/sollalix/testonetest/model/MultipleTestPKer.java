/*
 * Extends BasePKer with the results of one multiple test: the hard and soft info objects, their
 * two scores and a total. The full constructor only forwards its sixteen arguments to BasePKer.
 * The scores and info objects therefore stay zero or null until the setters are called.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class MultipleTestPKer extends BasePKer implements Serializable{

	private HardInfo hardInfo;
	private int hardScore;
	private SoftInfo softInfo;
	private int softScore;
	/**
	 * Stored as set; nothing here adds hardScore and softScore to produce it.
	 */
	private int totalScore;
	
	
	public MultipleTestPKer()
	{
		super();
	}

	
	/**
	 * Passes each argument unchanged and in the same order to BasePKer; dpiHeight and dpiWidth
	 * arrive as strings here.
	 */
	public MultipleTestPKer(String fingermark, String position, int brandId,
			int modelId, String modelName, String brandName, int cpuNum,
			String cpuType, String cpuChip, String cpuHz,
			String dpiHeight, String dpiWidth, String releaseVer,
			int testType, int pkResult, int pkId)
	{
		super(fingermark, position, brandId, modelId, modelName, brandName,
				cpuNum, cpuType, cpuChip, cpuHz, dpiHeight,
				dpiWidth, releaseVer, testType, pkResult, pkId);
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
