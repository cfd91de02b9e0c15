/*
 * Raw DB benchmark results for delete, insert, update and select, each held as an unparsed string
 * and grouped under OriginalHardDataInfo.
 */
package com.sollalix.testonetest.model;

/**
 * 原始数据：db信息
 * 
 */
public class OriginalDBInfo {

	/**
	 * Each field stays null until its setter runs, and no value is checked or converted.
	 */
	private String dbDelete;
	
	private String dbInsert;
	
	private String dbUpdate;
	
	private String dbSelect;

	
	
	
	public String getDbDelete()
	{
		return dbDelete;
	}


	
	public String getDbInsert()
	{
		return dbInsert;
	}


	
	public String getDbSelect()
	{
		return dbSelect;
	}


	
	public String getDbUpdate()
	{
		return dbUpdate;
	}


	
	public void setDbDelete(String dbDelete)
	{
		this.dbDelete = dbDelete;
	}


	
	public void setDbInsert(String dbInsert)
	{
		this.dbInsert = dbInsert;
	}


	
	public void setDbSelect(String dbSelect)
	{
		this.dbSelect = dbSelect;
	}


	
	public void setDbUpdate(String dbUpdate)
	{
		this.dbUpdate = dbUpdate;
	}
	
	
}
