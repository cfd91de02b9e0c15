/*
 * Holds a single raw response start time as a string, grouped under OriginalHardDataInfo.
 */
package com.sollalix.testonetest.model;

/**
 * 原始数据：响应时间
 * 
 */
public class ResponedInfo {
	
	private String respStartTime;

	
	
	
	public String getRespStartTime()
	{
		return respStartTime;
	}

	
	public void setRespStartTime(String respStartTime)
	{
		this.respStartTime = respStartTime;
	}
	

}
