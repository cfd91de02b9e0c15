// Stand-in for the Tencent Weibo SDK's WeiboAPI. The service is not rebuilt: addWeibo() accepts
// the post and answers on the calling thread with a ModelResult whose JSON holds ret 0,
// errcode 0 and the new post's id.
package com.tencent.weibo.sdk.android.api;

import android.content.Context;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class WeiboAPI {

	private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());
	private final AccountModel account;

	public WeiboAPI(AccountModel account) {
		this.account = account;
	}

	public void addWeibo(Context context, String content, HttpCallback callback) {
		JSONObject answer = new JSONObject();
		try {
			answer.put("ret", 0);
			answer.put("errcode", 0);
			answer.put("data", new JSONObject().put("id", String.valueOf(NEXT_ID.incrementAndGet())));
		} catch (JSONException e) {
			callback.onResult(new ModelResult(false, answer));
			return;
		}
		callback.onResult(new ModelResult(true, answer));
	}
}
