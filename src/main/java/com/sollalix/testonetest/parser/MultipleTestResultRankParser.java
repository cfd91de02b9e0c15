/*
 * Parses a response holding two ranking arrays, data.maxlist and data.minlist, into a HashMap. The
 * map's keys are those same names and its values are lists of MultipleTestResult. parseJSON checks
 * the code, creates the map and calls parseList once per array, and parseList fills that shared
 * map in place. It returns null for empty input or a nonzero code.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.MultipleTestResult;

import java.util.ArrayList;
import java.util.HashMap;

public class MultipleTestResultRankParser extends BaseParser {
	/**
	 * Converts each entry of jarrList into a MultipleTestResult with the shorter constructor,
	 * which takes no brand or model ids and no raw readings. It puts the finished list into map
	 * under listName, replacing any earlier value for that key. Each entry needs both a softInfo
	 * and a hardInfo object.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void parseList(String listName, JSONArray jarrList, HashMap map) {
		ArrayList<MultipleTestResult> resultList = new ArrayList<MultipleTestResult>();
		int listSize = jarrList.size();
		for (int index = 0; index < listSize; index++) {
			JSONObject jobjTestResult = jarrList.getJSONObject(index);
			JSONObject jobjSoftInfo = jobjTestResult.getJSONObject("softInfo");
			JSONObject jobjHardInfo = jobjTestResult.getJSONObject("hardInfo");
			MultipleTestResult appTestResult = new MultipleTestResult(jobjTestResult
					.getString("brandLogo"), jobjTestResult
					.getString("modelName"), jobjTestResult
					.getString("brandName"), jobjTestResult
					.getString("releaseVer"), jobjTestResult
					.getIntValue("hardScore"), jobjTestResult
					.getIntValue("softScore"), jobjTestResult
					.getIntValue("totalScore"), jobjTestResult
					.getIntValue("testType"), jobjHardInfo
					.getIntValue("cpuScore"), jobjHardInfo
					.getIntValue("graphScore"), jobjHardInfo
					.getIntValue("sdScore"), jobjHardInfo
					.getIntValue("memScore"), jobjHardInfo
					.getIntValue("dbScore"), jobjSoftInfo
					.getIntValue("passTotal"), jobjSoftInfo
					.getIntValue("optimizeTotal"), jobjSoftInfo
					.getIntValue("failTotal"));
			resultList.add(appTestResult);
		}
		map.put(listName, resultList);
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public HashMap parseJSON(String jsonStr) {
		LOG.i("jsonStr", jsonStr);
		HashMap result = null;
		if (TextUtils.isEmpty(jsonStr)) {
			return result;
		}
		this.jsonStr = jsonStr;
		JSONObject jobjRoot = JSONObject.parseObject(jsonStr);
		int errNo = jobjRoot.getIntValue("code");
		if (errNo != 0) {
			return result;
		}
		// The map is created only after the code check, so failures return null. Both keys are
		// present once both arrays have been parsed.
		result = new HashMap();
		JSONArray jarrMaxList = jobjRoot.getJSONObject("data").getJSONArray("maxlist");
		JSONArray jarrMinList = jobjRoot.getJSONObject("data").getJSONArray("minlist");
		parseList("maxlist", jarrMaxList, result);
		parseList("minlist", jarrMinList, result);
		return result;
	}
}
