/*
 * Carries one multiple test outcome: a test id, koRate text, test type, total score, hard and soft
 * info and the tested model. The model and test type accessors of BaseTestResult are overridden to
 * use this class's own fields, so those calls read and write the values stored here.
 */
package com.sollalix.testonetest.model;

public class MultipleTestResult extends BaseTestResult
{
	/**
	 * A long id that stays 0 until setTestID is called.
	 */
	private long testID;
	private String koRate;
	private int testType;
	private int totalScore;
	private HardInfo hardInfo;
	private SoftInfo softInfo;
	private ModelInfo modelInfo;
	
	
	public HardInfo getHardInfo()
	{
		return hardInfo;
	}
	public String getKoRate()
	{
		return koRate;
	}
	@Override
	public ModelInfo getModelInfo()
	{
		return modelInfo;
	}
	public SoftInfo getSoftInfo()
	{
		return softInfo;
	}
	public long getTestID()
	{
		return testID;
	}
	@Override
	public int getTestType()
	{
		return testType;
	}
	public int getTotalScore()
	{
		return totalScore;
	}
	
	public void setHardInfo(HardInfo hardInfo)
	{
		this.hardInfo = hardInfo;
	}
	public void setKoRate(String koRate)
	{
		this.koRate = koRate;
	}
	@Override
	public void setModelInfo(ModelInfo modelInfo)
	{
		this.modelInfo = modelInfo;
	}
	public void setSoftInfo(SoftInfo softInfo)
	{
		this.softInfo = softInfo;
	}
	public void setTestID(long testID)
	{
		this.testID = testID;
	}
	@Override
	public void setTestType(int testType)
	{
		this.testType = testType;
	}
	public void setTotalScore(int totalScore)
	{
		this.totalScore = totalScore;
	}
	

}
