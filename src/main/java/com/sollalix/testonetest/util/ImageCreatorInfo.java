/*
 * Mutable carrier for what an image-building step needs: bitmap and image names, brand and model,
 * hardware and software details, the test type and the PK outcome. Every field has a plain getter
 * and setter with no checks.
 */
package com.sollalix.testonetest.util;

import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.SoftInfo;

/**
 * 生成Bitmap对应需要传递的参数
 */
public class ImageCreatorInfo {
	/**
	 * Nothing is set by default: object fields start as null and the int fields as 0 until
	 * assigned.
	 */
	private String bitmapName;
	private String brandName;
	private String modelName; // 设备名称
	private HardInfo hardInfo; // 硬件基本信息
	private SoftInfo softInfo; // 软件基本信息
	private int testType; // 测试标准的参数
	private int pkResult; // PK标有胜利的设备
	private String newImageName; // 多次PK生图用到的图名

	public String getBitmapName() {
		return bitmapName;
	}

	public String getBrandName() {
		return brandName;
	}

	public HardInfo getHardInfo() {
		return hardInfo;
	}

	public String getModelName() {
		return modelName;
	}

	public String getNewImageName() {
		return newImageName;
	}

	public int getPkResult() {
		return pkResult;
	}

	public SoftInfo getSoftInfo() {
		return softInfo;
	}

	public int getTestType() {
		return testType;
	}

	public void setBitmapName(String bitmapName) {
		this.bitmapName = bitmapName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setHardInfo(HardInfo hardInfo) {
		this.hardInfo = hardInfo;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setNewImageName(String newImageName) {
		this.newImageName = newImageName;
	}

	public void setPkResult(int pkResult) {
		this.pkResult = pkResult;
	}

	public void setSoftInfo(SoftInfo softInfo) {
		this.softInfo = softInfo;
	}

	public void setTestType(int testType) {
		this.testType = testType;
	}

}
