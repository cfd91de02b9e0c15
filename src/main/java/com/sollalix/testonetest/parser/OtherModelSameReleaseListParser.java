/*
 * Converts data.list of a response into a list of AppTestResult, one per entry, holding brand and
 * model identity, release version and softScore. It returns null for empty input or a nonzero
 * code, and an empty list for an empty array.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.AppTestResult;

import java.util.ArrayList;

public class OtherModelSameReleaseListParser extends BaseParser {
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ArrayList parseJSON(String jsonStr) {
		LOG.i("jsonStr", jsonStr);
		ArrayList<AppTestResult> resultList = null;
		if (TextUtils.isEmpty(jsonStr)) {
			return resultList;
		}
		this.jsonStr = jsonStr;
		JSONObject jobjRoot = JSONObject.parseObject(jsonStr);
		int errNo = jobjRoot.getIntValue("code");
		if (errNo != 0) {
			return resultList;
		}
		JSONObject jobjData = jobjRoot.getJSONObject("data");
		JSONArray jarrAppList = jobjData.getJSONArray("list");
		resultList = new ArrayList<AppTestResult>();
		int listSize = jarrAppList.size();
		for (int index = 0; index < listSize; index++) {
			JSONObject jobjTestResult = jarrAppList.getJSONObject(index);
			// The constant 1 goes into the same constructor slot for every entry. softScore is
			// read through getInteger and then intValue, so, unlike the getIntValue fields, it
			// must be present in each entry.
			AppTestResult appTestResult = new AppTestResult(jobjTestResult
					.getString("brandLogo"), jobjTestResult
					.getIntValue("brandId"), jobjTestResult
					.getIntValue("modelId"), jobjTestResult
					.getString("modelName"), jobjTestResult
					.getString("brandName"), jobjTestResult
					.getString("releaseVer"), 1, jobjTestResult.getInteger("softScore").intValue());
			resultList.add(appTestResult);
		}
		return resultList;
	}
}
