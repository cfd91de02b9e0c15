/*
 * Extracts a Model from data.result of a match response. It returns null for empty input, a
 * nonzero code, or a result that lacks any of the required names.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.Model;

public class ModelMatchResultParser extends BaseParser {
	@Override
	public Model parseJSON(String jsonStr) {
		LOG.i("jsonStr", jsonStr);
		Model result = null;
		if (TextUtils.isEmpty(jsonStr)) {
			return result;
		}
		this.jsonStr = jsonStr;
		JSONObject jobjRoot = JSONObject.parseObject(jsonStr);
		int errNo = jobjRoot.getIntValue("code");
		if (errNo != 0) {
			return result;
		}
		JSONObject jobjData = jobjRoot.getJSONObject("data");
		JSONObject jobjResult = jobjData.getJSONObject("result");
		// brandName, modelName and syspfName must all be non-empty; syspfName only gates the
		// result and is not passed to the Model.
		if (TextUtils.isEmpty(jobjResult.getString("brandName"))
				|| TextUtils.isEmpty(jobjResult.getString("modelName"))
				|| TextUtils.isEmpty(jobjResult.getString("syspfName"))) {
			return result;
		}
		// dpiWidth and dpiHeight default to 0 when absent, and releaseVer and middlePicUrl default
		// to null.
		result = new Model(jobjResult.getIntValue("modelId"), jobjResult
				.getString("modelName"), jobjResult
				.getIntValue("brandId"), jobjResult
				.getString("brandName"), jobjResult.getString("releaseVer"),
				jobjResult.getIntValue("dpiWidth"), jobjResult
						.getIntValue("dpiHeight"), jobjResult
						.getString("middlePicUrl"));
		return result;
	}
}
