// Stand-in for the Tencent Weibo SDK's HttpCallback: receives a ModelResult.
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {

	void onResult(Object result);
}
