/*
 * Bundles how a score is presented: a brand resource id, a certification level in both int and
 * string form, a star count and a defeat flag.
 */
package com.sollalix.testonetest.model;

public class ScoreLevel
{
	private int brandResId;
	private boolean isDefeatByOthers;
	private int certificationLevel;
	private String strCertification;
	/**
	 * A float, so a fractional count such as 3.5 can be stored.
	 */
	private float starNum;
	
	
	public int getBrandResId()
	{
		return brandResId;
	}
	public int getCertificationLevel()
	{
		return certificationLevel;
	}
	
	public float getStarNum()
	{
		return starNum;
	}
	public String getStrCertification()
	{
		return strCertification;
	}
	
	/**
	 * The getter keeps the field's name, while the setter drops the is prefix, following the
	 * JavaBean convention for booleans.
	 */
	public boolean isDefeatByOthers()
	{
		return isDefeatByOthers;
	}
	
	
	public void setBrandResId(int brandResId)
	{
		this.brandResId = brandResId;
	}
	
	public void setCertificationLevel(int certificationLevel)
	{
		this.certificationLevel = certificationLevel;
	}
	
	public void setDefeatByOthers(boolean isDefeatByOthers)
	{
		this.isDefeatByOthers = isDefeatByOthers;
	}
	
	public void setStarNum(float starNum)
	{
		this.starNum = starNum;
	}
	public void setStrCertification(String strCertification)
	{
		this.strCertification = strCertification;
	}
	
	
	
}
