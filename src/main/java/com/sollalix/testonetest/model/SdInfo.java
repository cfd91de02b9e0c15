/*
 * SD card read and write speeds as ints, unlike OriginalSdInfo, which keeps its results as
 * strings. It is Serializable so it can be passed whole.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

/**
 * SD卡信息
 *
 */
public class SdInfo  implements Serializable{
	private int sdRead;                             // SD卡读速度
	private int sdWrite;                            // SD卡写速度


	public int getSdRead()
	{
		return sdRead;
	}
	public int getSdWrite()
	{
		return sdWrite;
	}
	
	
	public void setSdRead(int sdRead)
	{
		this.sdRead = sdRead;
	}
	public void setSdWrite(int sdWrite)
	{
		this.sdWrite = sdWrite;
	}
	

	
}
