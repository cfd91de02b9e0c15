/*
 * Sends the user's feedback text to the server and tells the caller when the request has ended.
 * feedback stores the listener, builds a FeedbackHPP with the content plus device and app details,
 * and posts it through a new NetHelper. The NetHelperListener made in the constructor calls
 * complete on both success and failure, so the caller gets an end signal but not the result.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.http.FeedbackHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;

/**
 * 
 * 类作用：向服务器提交反馈内容
 * 
 * 
 */
public class FeedbackHelper {	
	
	private NetHelper netHelper ;
	private NetHelperListener netHelperListener;
	FeedbackHelperListener feedbackHelperListener;
	private FeedbackHPP feedbackHPP;
	
	/**
	 * Holds the id returned by post2Server, or 0 when building or posting the request threw.
	 */
	private long threadID;
	
	public FeedbackHelper() {
		
		netHelperListener = new NetHelperListener() {		
			@Override
			public void getDataSuccessed(String result, int type) {
				// Uses the listener stored by the latest feedback call; these callbacks depend on
				// feedback having set it first.
				feedbackHelperListener.complete();
				LOG.I("FeedbackHelper", "Feedback 成功:" + result);
			}
			
			@Override
			public void getDataFailed(int error) {
				feedbackHelperListener.complete();
				LOG.E("FeedbackHelper", "Feedback 失败");
			}
		};	
	}

	private void initHttpPostParam(Context context, String content){
		
		feedbackHPP = new FeedbackHPP();
		
		feedbackHPP.setContent(content);
		feedbackHPP.setFingermark(CommonUtil.getIMEI(context));
		feedbackHPP.setOp(context.getString(R.string.op_feedback));
		feedbackHPP.setReleaseVer(CommonUtil.getReleaseVer());
		feedbackHPP.setSource(CommonUtil.getMetaDataValue("source", 
				"TestIn", context));
		feedbackHPP.setVersion(CommonUtil.getAppVersionName(context));
	}
	
	/**
	 * Returns the request id, or 0 on failure. Each call replaces the stored listener, so if
	 * requests overlap, the end signals go to the most recent caller.
	 */
	public long feedback(Context context, String content, FeedbackHelperListener feedbackHelperListener){		
		this.feedbackHelperListener = feedbackHelperListener;
		initHttpPostParam(context, content);
		
		netHelper = new NetHelper(context, netHelperListener);		
		try {
			MyHttpRequest httpPost = new MyHttpRequest(feedbackHPP, context.getString(R.string.url_feedback));
			threadID = netHelper.post2Server(httpPost);
		} catch (Exception e) {
			LOG.E("getModelCount 失败", e.toString());
			threadID = 0;
		}
		return threadID;
	}
}
