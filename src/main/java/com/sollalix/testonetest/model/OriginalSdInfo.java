/*
 * Raw SD card write and read results as strings, the text counterpart of the int fields in SdInfo.
 */
package com.sollalix.testonetest.model;

/**
 * 原始数据：SD卡信息
 * 
 */
public class OriginalSdInfo {

	
	private String sdCareScorew;	// 写速度
	
	private String sdCareScorer;	// 读速度
	
	
	public String getSdCareScorer()
	{
		return sdCareScorer;
	}

	
	public String getSdCareScorew()
	{
		return sdCareScorew;
	}

	
	public void setSdCareScorer(String sdCareScorer)
	{
		this.sdCareScorer = sdCareScorer;
	}

	
	public void setSdCareScorew(String sdCareScorew)
	{
		this.sdCareScorew = sdCareScorew;
	}

}
