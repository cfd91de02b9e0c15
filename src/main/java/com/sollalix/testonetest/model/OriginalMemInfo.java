/*
 * Raw memory results for double, int and single values, each with a read and a write figure kept
 * as an unparsed string.
 */
package com.sollalix.testonetest.model;

/**
 * 原始数据：mem信息
 * 
 */
public class OriginalMemInfo {

	/**
	 * The fields form read and write pairs for each value type. Each stays null until set, and no
	 * getter converts it.
	 */
	private String doublew; // D.Write

	private String doubler; // D.Read

	private String intw; // I.Write

	private String intr; // I.Read

	private String singler; // S.Read

	private String singlew; // S.Write
	
	
	
	public String getDoubler()
	{
		return doubler;
	}


	
	public String getDoublew()
	{
		return doublew;
	}


	
	public String getIntr()
	{
		return intr;
	}


	
	public String getIntw()
	{
		return intw;
	}


	
	public String getSingler()
	{
		return singler;
	}


	
	public String getSinglew()
	{
		return singlew;
	}


	
	public void setDoubler(String doubler)
	{
		this.doubler = doubler;
	}


	
	public void setDoublew(String doublew)
	{
		this.doublew = doublew;
	}


	
	public void setIntr(String intr)
	{
		this.intr = intr;
	}


	
	public void setIntw(String intw)
	{
		this.intw = intw;
	}


	
	public void setSingler(String singler)
	{
		this.singler = singler;
	}


	
	public void setSinglew(String singlew)
	{
		this.singlew = singlew;
	}

	
	
}
