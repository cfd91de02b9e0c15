package com.sollalix.testonetest.util.net;

import java.util.List;

/**
 * 带参数获取URL返回的数据
 */
final class GetResultListTask implements BaseTaskCB {
	final NetHelper netHelper;
	private final String strUrl;
	private final List parameters;
	GetResultListTask(NetHelper helper,String url,List params){
		netHelper=helper;
		strUrl=url;
		parameters=params;
	}
	public String todo(){
		return netHelper.getResultFormUrl(strUrl, parameters);
	}
}
