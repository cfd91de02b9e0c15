package com.normeria.sd.config;

/**
 * 资源文件名：加载动画20帧，下载进度图0%~100%
 */
public class AssetNames {

	public static String[] frameNames = new String[20];

	public static String[] imageNames = new String[101];

	static {
		for (int i = 0; i < frameNames.length; i++) {
			frameNames[i] = "normeria_loading_" + i + ".png";
		}
		for (int i = 0; i < imageNames.length; i++) {
			imageNames[i] = "normeria_progress_" + i + ".png";
		}
	}
}
