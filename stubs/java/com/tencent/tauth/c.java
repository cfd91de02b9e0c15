// Stand-in for the Tencent Open SDK's (tauth) sign-in callback, under the SDK's own (obfuscated)
// name: a() on cancel, a(e) on error, a(JSONObject) with the sign-in answer.
package com.tencent.tauth;

import org.json.JSONObject;

public interface c {

	void a();

	void a(e error);

	void a(JSONObject values);
}
