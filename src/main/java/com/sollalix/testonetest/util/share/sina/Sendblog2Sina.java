package com.sollalix.testonetest.util.share.sina;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sollalix.testonetest.util.share.ShareListener;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * Posts the text to Sina Weibo with the bound token on a thread of its own. The listener hears
 * on the main thread, under the id share() returned; a failure carries Sina's error code.
 */
public class Sendblog2Sina {
	private String content;
	private ShareListener shareListener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public Sendblog2Sina(Context context, String content, ShareListener shareListener) {
		this.content = content;
		this.shareListener = shareListener;
	}

	public long share() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				final long threadID = getId();
				Oauth2AccessToken token = new Oauth2AccessToken(OAuthSina.getInstance().getToken(), OAuthSina.getInstance().getExpiresIn());
				new StatusesAPI(token).update(content, null, null, new RequestListener() {
					@Override
					public void onComplete(String response) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								shareListener.successed(threadID);
							}
						});
					}

					@Override
					public void onIOException(IOException e) {
						failed(threadID, e.toString());
					}

					@Override
					public void onError(WeiboException e) {
						failed(threadID, String.valueOf(e.getStatusCode()));
					}
				});
			}
		};
		thread.start();
		return thread.getId();
	}

	private void failed(final long threadID, final String errCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				shareListener.failed(threadID, errCode);
			}
		});
	}
}
