package com.sollalix.testonetest.util.net;

/**
 * 获取URL返回的数据
 */
final class GetResultTask implements BaseTaskCB {
	final NetHelper netHelper;
	private final String strUrl;
	GetResultTask(NetHelper helper,String url){
		netHelper=helper;
		strUrl=url;
	}
	public String todo(){
		return netHelper.getResultFormUrl(strUrl);
	}
}
