package com.sollalix.testonetest.util.net;

import java.io.IOException;
import java.util.Map;

/**
 * 上传图片数据并返回结果
 */
final class PostImageTask implements BaseTaskCB {
	final NetHelper netHelper;
	private final String strUrl;
	private final Map parameters;
	private final byte[] picData;
	PostImageTask(NetHelper helper,String url,Map params,byte[] buffer){
		netHelper=helper;
		strUrl=url;
		parameters=params;
		picData=buffer;
	}
	/**
	 * Any IOException from postImg passes straight to the caller.
	 */
	public String todo() throws IOException {
		return netHelper.postImg(strUrl, parameters, picData);
	}
}
