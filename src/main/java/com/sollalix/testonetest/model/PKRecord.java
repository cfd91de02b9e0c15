/*
 * Records one PK between two sides named fromer and matcher. Each side has brand and model names,
 * a fingermark, a position, a release version and an int score. The record also keeps an int
 * result, the test type and a long createtime. It has only getters and setters, so working out the
 * result from the two scores happens outside this class.
 */
package com.sollalix.testonetest.model;

public class PKRecord {

	/**
	 * The fromer and matcher fields mirror each other one to one, and a setter on one side never
	 * changes the other.
	 */
	private String fromerBrandName;
	private String fromerFingermark;
	private String fromerModelName;
	private String fromerPosition;
	private String fromerReleaseVer;
	/**
	 * Scores are ints that default to 0, so an unset score looks the same as a real score of 0.
	 */
	private int fromerScore;
	private String matcherBrandName;
	private String matcherFingermark;
	private String matcherModelName;
	private String matcherPosition;
	
	private String matcherReleaseVer;
	private int matcherScore;
	/**
	 * Stored as given and never checked against the two scores.
	 */
	private int result;
	private int testType;
	/**
	 * A long with no unit handling in this class; it stays 0 until setCreatetime is called.
	 */
	private long createtime;
	
	public long getCreatetime()
	{
		return createtime;
	}
	public String getFromerBrandName()
	{
		return fromerBrandName;
	}
	public String getFromerFingermark()
	{
		return fromerFingermark;
	}
	public String getFromerModelName()
	{
		return fromerModelName;
	}
	public String getFromerPosition()
	{
		return fromerPosition;
	}
	public String getFromerReleaseVer()
	{
		return fromerReleaseVer;
	}
	public int getFromerScore()
	{
		return fromerScore;
	}
	public String getMatcherBrandName()
	{
		return matcherBrandName;
	}
	public String getMatcherFingermark()
	{
		return matcherFingermark;
	}
	public String getMatcherModelName()
	{
		return matcherModelName;
	}
	public String getMatcherPosition()
	{
		return matcherPosition;
	}
	public String getMatcherReleaseVer()
	{
		return matcherReleaseVer;
	}
	public int getMatcherScore()
	{
		return matcherScore;
	}
	public int getResult()
	{
		return result;
	}
	public int getTestType()
	{
		return testType;
	}
	
	
	public void setCreatetime(long createtime)
	{
		this.createtime = createtime;
	}
	public void setFromerBrandName(String fromerBrandName)
	{
		this.fromerBrandName = fromerBrandName;
	}
	public void setFromerFingermark(String fromerFingermark)
	{
		this.fromerFingermark = fromerFingermark;
	}
	public void setFromerModelName(String fromerModelName)
	{
		this.fromerModelName = fromerModelName;
	}
	public void setFromerPosition(String fromerPosition)
	{
		this.fromerPosition = fromerPosition;
	}
	public void setFromerReleaseVer(String fromerReleaseVer)
	{
		this.fromerReleaseVer = fromerReleaseVer;
	}
	public void setFromerScore(int fromerScore)
	{
		this.fromerScore = fromerScore;
	}
	public void setMatcherBrandName(String matcherBrandName)
	{
		this.matcherBrandName = matcherBrandName;
	}
	public void setMatcherFingermark(String matcherFingermark)
	{
		this.matcherFingermark = matcherFingermark;
	}
	public void setMatcherModelName(String matcherModelName)
	{
		this.matcherModelName = matcherModelName;
	}
	public void setMatcherPosition(String matcherPosition)
	{
		this.matcherPosition = matcherPosition;
	}
	public void setMatcherReleaseVer(String matcherReleaseVer)
	{
		this.matcherReleaseVer = matcherReleaseVer;
	}
	public void setMatcherScore(int matcherScore)
	{
		this.matcherScore = matcherScore;
	}
	public void setResult(int result)
	{
		this.result = result;
	}
	public void setTestType(int testType)
	{
		this.testType = testType;
	}
	
	
}
