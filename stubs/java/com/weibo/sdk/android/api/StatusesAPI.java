// Stand-in for the Sina Weibo Android SDK's StatusesAPI (old com.weibo.sdk.android API). The
// service is not rebuilt: update() accepts the post and answers on the calling thread with the
// new status as JSON (a fresh id and the text).
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class StatusesAPI {

	private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());
	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		try {
			JSONObject status = new JSONObject();
			status.put("id", NEXT_ID.incrementAndGet());
			status.put("text", content);
			listener.onComplete(status.toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage(), 0));
		}
	}
}
