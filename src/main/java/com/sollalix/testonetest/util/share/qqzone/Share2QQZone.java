package com.sollalix.testonetest.util.share.qqzone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sollalix.testonetest.util.share.ShareListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * Posts the text to QQ Zone with the bound token on a thread of its own. The listener hears on
 * the main thread, under the id share() returned; a failure carries the ret code.
 */
public class Share2QQZone {
	private Context context;
	private String content;
	private ShareListener shareListener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public Share2QQZone(Context context, String content, ShareListener shareListener) {
		this.context = context;
		this.content = content;
		this.shareListener = shareListener;
	}

	public long share() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				final long threadID = getId();
				String errCode;
				try {
					Tencent tencent = Tencent.createInstance("", context.getApplicationContext());
					tencent.setAccessToken(OAuthQQZone.getInstance().getAccessToen(), OAuthQQZone.getInstance().getExpires_in());
					tencent.setOpenId(OAuthQQZone.getInstance().getOpenID());
					Bundle params = new Bundle();
					params.putString("con", content);
					JSONObject result = tencent.request("shuoshuo/add_topic", params, "POST");
					errCode = result.optString("ret");
				} catch (Exception e) {
					errCode = e.toString();
				}
				final String code = errCode;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (code.equals("0")) {
							shareListener.successed(threadID);
						} else {
							shareListener.failed(threadID, code);
						}
					}
				});
			}
		};
		thread.start();
		return thread.getId();
	}
}
