/*
 * Raw 2D and 3D graphics results kept as strings, with a frame value and a time value for each,
 * grouped under OriginalHardDataInfo.
 */
package com.sollalix.testonetest.model;

/**
 * 原始数据：图形处理信息
 * 
 */
public class OriginalGraphInfo {


	private String frames2d;		// 2d图形
	
	private String frames3d;		// 3d图形
	
	/**
	 * Like the frame fields, these are kept as text and stay null until set.
	 */
	private String times2d;
	private String times3d;
	
	
	
	public String getFrames2d()
	{
		return frames2d;
	}
	
	public String getFrames3d()
	{
		return frames3d;
	}
	
	public String getTimes2d()
	{
		return times2d;
	}
	
	public String getTimes3d()
	{
		return times3d;
	}

	
	public void setFrames2d(String frames2d)
	{
		this.frames2d = frames2d;
	}

	
	public void setFrames3d(String frames3d)
	{
		this.frames3d = frames3d;
	}



	public void setTimes2d(String times2d)
	{
		this.times2d = times2d;
	}


	public void setTimes3d(String times3d)
	{
		this.times3d = times3d;
	}
	
	
}
