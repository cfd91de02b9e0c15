/*
 * Holds one phone model's description: brand, model, relation and release identity, display and
 * CPU specs, operating system, screen size and picture links. It is filled either field by field
 * through the setters or from a WorldRankingItem, which supplies only identity data and the brand
 * logo. Being Serializable, it can be passed whole through Java serialization, and
 * MultipleTestResult keeps one as its model data.
 */
package com.sollalix.testonetest.model;

import com.sollalix.testonetest.model.http.WorldRankingItem;

import java.io.Serializable;

public class ModelInfo implements Serializable
{

	/**
	 * Kept as text and copied unchanged from the ranking item; no format is checked.
	 */
	private String releaseVer;


	private String type;				//类型

	private String aliasName;			//别名
	private String aliasNameCh;			//别名


	private int dpiWidth;			//像素宽度
	private int dpiHeight;			//像素高度
	private String cpuChip;				//cpu芯片
	private String cpuType;				//cpu类型
	private int cpuNum;				//cpu个数
	private int ram;				//内存

	private String syspfName;		//操作系统
	private double screenSize;		//屏幕尺寸

	private String bigPicUrl;		//大图
	private String smallPicUrl;		//小图

	/**
	 * The int ids default to 0, and they stay 0 when only the no-arg constructor runs and no
	 * setter follows.
	 */
	private int relationId;
	private int brandId;	//品牌id
	private String brandName;
	private int modelId;	//型号id
	private String modelName;
	/**
	 * The ranking constructor fills this from the item's brand logo, so for models built that way
	 * it carries the brand logo link.
	 */
	private String middlePicUrl;

	/**
	 * Held apart from cpuNum, cpuType and cpuChip; nothing in this class keeps them consistent
	 * with each other.
	 */
	private int cpu;


	/**
	 * Leaves every field at its Java default: null strings and zero numbers.
	 */
	public ModelInfo()
	{
		super();
	}

	/**
	 * Copies seven identity fields from the item. Type, aliases, specs and the big and small
	 * pictures stay null or zero until their setters run. A null item throws NullPointerException
	 * at the first getter call.
	 */
	public ModelInfo(WorldRankingItem item)
	{
		this.relationId = item.getRelationId();
		this.brandId = item.getBrandId();
		this.middlePicUrl = item.getBrandLogo();
		this.brandName = item.getBrandName();
		this.modelId = item.getModelId();
		this.modelName = item.getModelName();
		this.releaseVer = item.getReleaseVer();
	}


	
	
	public String getAliasName()
	{
		return aliasName;
	}

	
	public String getAliasNameCh()
	{
		return aliasNameCh;
	}

	
	public String getBigPicUrl()
	{
		return bigPicUrl;
	}

	
	public int getBrandId()
	{
		return brandId;
	}

	
	public String getBrandName()
	{
		return brandName;
	}

	
	public int getCpu()
	{
		return cpu;
	}

	
	public String getCpuChip()
	{
		return cpuChip;
	}

	
	public int getCpuNum()
	{
		return cpuNum;
	}

	
	public String getCpuType()
	{
		return cpuType;
	}

	
	public int getDpiHeight()
	{
		return dpiHeight;
	}

	
	public int getDpiWidth()
	{
		return dpiWidth;
	}

	
	public String getMiddlePicUrl()
	{
		return middlePicUrl;
	}

	
	public int getModelId()
	{
		return modelId;
	}

	
	public String getModelName()
	{
		return modelName;
	}

	
	public int getRam()
	{
		return ram;
	}

	
	public int getRelationId()
	{
		return relationId;
	}

	
	public String getReleaseVer()
	{
		return releaseVer;
	}

	
	public double getScreenSize()
	{
		return screenSize;
	}

	
	public String getSmallPicUrl()
	{
		return smallPicUrl;
	}

	
	public String getSyspfName()
	{
		return syspfName;
	}


	
	public String getType()
	{
		return type;
	}

	
	/**
	 * Setters store values without checks, so a null name or a negative size is kept as given.
	 */
	public void setAliasName(String aliasName)
	{
		this.aliasName = aliasName;
	}

	
	public void setAliasNameCh(String aliasNameCh)
	{
		this.aliasNameCh = aliasNameCh;
	}


	public void setBigPicUrl(String bigPicUrl)
	{
		this.bigPicUrl = bigPicUrl;
	}


	public void setBrandId(int brandId)
	{
		this.brandId = brandId;
	}


	public void setBrandName(String brandName)
	{
		this.brandName = brandName;
	}


	public void setCpu(int cpu)
	{
		this.cpu = cpu;
	}


	public void setCpuChip(String cpuChip)
	{
		this.cpuChip = cpuChip;
	}


	public void setCpuNum(int cpuNum)
	{
		this.cpuNum = cpuNum;
	}


	public void setCpuType(String cpuType)
	{
		this.cpuType = cpuType;
	}


	public void setDpiHeight(int dpiHeight)
	{
		this.dpiHeight = dpiHeight;
	}


	public void setDpiWidth(int dpiWidth)
	{
		this.dpiWidth = dpiWidth;
	}


	public void setMiddlePicUrl(String middlePicUrl)
	{
		this.middlePicUrl = middlePicUrl;
	}


	public void setModelId(int modelId)
	{
		this.modelId = modelId;
	}


	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}


	public void setRam(int ram)
	{
		this.ram = ram;
	}


	public void setRelationId(int relationId)
	{
		this.relationId = relationId;
	}


	public void setReleaseVer(String releaseVer)
	{
		this.releaseVer = releaseVer;
	}


	public void setScreenSize(double screenSize)
	{
		this.screenSize = screenSize;
	}


	public void setSmallPicUrl(String smallPicUrl)
	{
		this.smallPicUrl = smallPicUrl;
	}


	public void setSyspfName(String syspfName)
	{
		this.syspfName = syspfName;
	}


	public void setType(String type)
	{
		this.type = type;
	}


}
