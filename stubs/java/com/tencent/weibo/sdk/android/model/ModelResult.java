// Stand-in for the Tencent Weibo SDK's ModelResult: whether a request succeeded, and the
// platform's answer as JSON ("ret", "errcode", "data").
package com.tencent.weibo.sdk.android.model;

import org.json.JSONObject;

public class ModelResult {

	private final boolean success;
	private final JSONObject obj;

	public ModelResult(boolean success, JSONObject obj) {
		this.success = success;
		this.obj = obj;
	}

	public boolean isSuccess() {
		return success;
	}

	public JSONObject getObj() {
		return obj;
	}
}
