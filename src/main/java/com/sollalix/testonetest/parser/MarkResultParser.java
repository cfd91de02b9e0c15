/*
 * Reads data.result from a response and returns it as whatever object fastjson parsed it into.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;

public class MarkResultParser extends BaseParser {
	@Override
	public Object parseJSON(String jsonStr) {
		LOG.i("jsonStr", jsonStr);
		if (TextUtils.isEmpty(jsonStr)) {
			// Empty input and a nonzero code both return Integer 0, so callers see the same value
			// as a result of 0.
			return 0;
		}
		this.jsonStr = jsonStr;
		JSONObject jobjRoot = JSONObject.parseObject(jsonStr);
		int errNo = jobjRoot.getIntValue("code");
		if (errNo != 0) {
			return 0;
		}
		JSONObject jobjData = jobjRoot.getJSONObject("data");
		return jobjData.get("result");
	}
}
