/*
 * Raw CPU benchmark results, each kept as an unparsed string, so any conversion to numbers happens
 * outside this class. OriginalHardDataInfo holds one of these beside the DB, graph, memory and SD
 * groups.
 */
package com.sollalix.testonetest.model;

/**
 * 原始数据：cpu信息
 * 
 */
public class OriginalCpuInfo {

	/**
	 * The four scoreLinpak fields are stored side by side; none is picked or combined here.
	 */
	private String scoreLinpakSP;	// 线性回代
	private String scoreLinpakJava;	// 线性回代（纯java）
	private String scoreLinpakV5;	// 线性回代（armv5te）
	private String scoreLinpakV7;	// 线性回代（armv7a）
	
	/**
	 * The three dhry fields also stay separate strings, and a result that was never set stays
	 * null.
	 */
	private String scoreDhry2Nopt;	// dhry2_nopt
	private String scoreDhry2Nopt4;// dhry2_nopt4
	private String scoreDhrystone2;// dhry2

	private String scoreDecodeVideo;//视频编解码
	
	
	/**
	 * Getters and setters pass the strings through unchanged, so an empty or non-numeric value is
	 * kept as it is.
	 */
	public String getScoreDecodeVideo()
	{
		return scoreDecodeVideo;
	}

	public String getScoreDhry2Nopt()
	{
		return scoreDhry2Nopt;
	}

	public String getScoreDhry2Nopt4()
	{
		return scoreDhry2Nopt4;
	}

	public String getScoreDhrystone2()
	{
		return scoreDhrystone2;
	}

	public String getScoreLinpakJava()
	{
		return scoreLinpakJava;
	}

	public String getScoreLinpakSP()
	{
		return scoreLinpakSP;
	}

	public String getScoreLinpakV5()
	{
		return scoreLinpakV5;
	}

	public String getScoreLinpakV7()
	{
		return scoreLinpakV7;
	}

	public void setScoreDecodeVideo(String scoreDecodeVideo)
	{
		this.scoreDecodeVideo = scoreDecodeVideo;
	}

	public void setScoreDhry2Nopt(String scoreDhry2Nopt)
	{
		this.scoreDhry2Nopt = scoreDhry2Nopt;
	}

	public void setScoreDhry2Nopt4(String scoreDhry2Nopt4)
	{
		this.scoreDhry2Nopt4 = scoreDhry2Nopt4;
	}

	public void setScoreDhrystone2(String scoreDhrystone2)
	{
		this.scoreDhrystone2 = scoreDhrystone2;
	}

	public void setScoreLinpakJava(String scoreLinpakJava)
	{
		this.scoreLinpakJava = scoreLinpakJava;
	}

	public void setScoreLinpakSP(String scoreLinpakSP)
	{
		this.scoreLinpakSP = scoreLinpakSP;
	}

	public void setScoreLinpakV5(String scoreLinpakV5)
	{
		this.scoreLinpakV5 = scoreLinpakV5;
	}

	public void setScoreLinpakV7(String scoreLinpakV7)
	{
		this.scoreLinpakV7 = scoreLinpakV7;
	}

	
	
}
