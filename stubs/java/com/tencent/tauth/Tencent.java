// Stand-in for the Tencent Open SDK's (tauth) Tencent: only the calls the app makes. The sign-in
// and QQ Zone services are not rebuilt. login() signs in at once and answers through the
// caller's listener as the QQ client would after the user agreed: ret 0, msg "sucess" (the
// SDK's spelling), a fresh access_token and openid, expires_in in seconds. request() accepts the
// post and answers {"ret":0}. onActivityResult() has nothing left to deliver.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.UUID;

public class Tencent {

	private static final long EXPIRES_IN = 90L * 24 * 3600;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public int login(Activity activity, String scope, c listener) {
		JSONObject values = new JSONObject();
		try {
			values.put("ret", 0);
			values.put("msg", "sucess");
			values.put("access_token", UUID.randomUUID().toString().replace("-", ""));
			values.put("expires_in", EXPIRES_IN);
			values.put("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
		} catch (JSONException ex) {
			listener.a(new e());
			return 0;
		}
		listener.a(values);
		return 0;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setAccessToken(String accessToken, String expiresIn) {
	}

	public void setOpenId(String openId) {
	}

	public JSONObject request(String graphPath, Bundle params, String httpMethod) throws IOException, JSONException {
		JSONObject answer = new JSONObject();
		answer.put("ret", 0);
		return answer;
	}
}
