package com.sollalix.testonetest.util.share.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sollalix.testonetest.util.share.ShareListener;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * Posts the text to Tencent Weibo with the bound token on a thread of its own. The listener
 * hears on the main thread, under the id share() returned; a failure carries the errcode.
 */
public class Sendblog2Tencent {
	private Context context;
	private String content;
	private ShareListener shareListener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public Sendblog2Tencent(Context context, String content, ShareListener shareListener) {
		this.context = context;
		this.content = content;
		this.shareListener = shareListener;
	}

	public long share() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				final long threadID = getId();
				WeiboAPI weiboAPI = new WeiboAPI(new AccountModel(OAuthTencent.getInstance().getAccess_token()));
				weiboAPI.addWeibo(context, content, new HttpCallback() {
					@Override
					public void onResult(Object result) {
						final ModelResult modelResult = (ModelResult) result;
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (modelResult.isSuccess()) {
									shareListener.successed(threadID);
								} else {
									shareListener.failed(threadID, modelResult.getObj().optString("errcode"));
								}
							}
						});
					}
				});
			}
		};
		thread.start();
		return thread.getId();
	}
}
