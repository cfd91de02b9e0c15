/*
 * Groups the raw CPU, DB, graphics, memory, SD card and response result sets into one object
 * reached through getInstance. Callers set each group separately, and a group that was never set
 * reads back as null.
 */
package com.sollalix.testonetest.model;

/**
 * 原始数据：硬件信息
 *
 *
 */
public class OriginalHardDataInfo
{
	/**
	 * Created lazily by getInstance and then reused, so every caller of getInstance shares the
	 * same groups.
	 */
	private static OriginalHardDataInfo mInstance;


	private OriginalCpuInfo cpuInfo;

	private OriginalDBInfo dbInfo;

	private OriginalGraphInfo graphInfo;

	private OriginalMemInfo memInfo;

	private OriginalSdInfo sdInfo;

	private ResponedInfo respInfo;
	
	

	/**
	 * Checks for null on each call; the first call creates the object and later calls return that
	 * same one.
	 */
	public static OriginalHardDataInfo getInstance()
	{
		if( mInstance == null )
		{
			mInstance = new OriginalHardDataInfo();
		}
		return mInstance;
	}


	public OriginalCpuInfo getCpuInfo()
	{
		return cpuInfo;
	}


	public OriginalDBInfo getDbInfo()
	{
		return dbInfo;
	}


	public OriginalGraphInfo getGraphInfo()
	{
		return graphInfo;
	}


	public OriginalMemInfo getMemInfo()
	{
		return memInfo;
	}


	public ResponedInfo getRespInfo()
	{
		return respInfo;
	}


	public OriginalSdInfo getSdInfo()
	{
		return sdInfo;
	}


	
	public void setCpuInfo(OriginalCpuInfo cpuInfo)
	{
		this.cpuInfo = cpuInfo;
	}


	public void setDbInfo(OriginalDBInfo dbInfo)
	{
		this.dbInfo = dbInfo;
	}


	public void setGraphInfo(OriginalGraphInfo graphInfo)
	{
		this.graphInfo = graphInfo;
	}


	public void setMemInfo(OriginalMemInfo memInfo)
	{
		this.memInfo = memInfo;
	}


	public void setRespInfo(ResponedInfo respInfo)
	{
		this.respInfo = respInfo;
	}



	public void setSdInfo(OriginalSdInfo sdInfo)
	{
		this.sdInfo = sdInfo;
	}

	
	
}
