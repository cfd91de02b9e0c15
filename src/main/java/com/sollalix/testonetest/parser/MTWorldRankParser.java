/*
 * Turns a ranking response into a list of MultipleTestResult, one per entry of data.list.
 * parseJSON checks the top-level code first. For each entry it walks the nested hardInfo object
 * (with its cpu, graph, sd, mem and db sub-objects) and the softInfo object, and flattens their
 * fields into one constructor call. It returns null for empty input or a nonzero code, and
 * otherwise stores the raw text on the inherited jsonStr field.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.MultipleTestResult;

import java.util.ArrayList;

public class MTWorldRankParser extends BaseParser {
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ArrayList parseJSON(String jsonStr) {
		LOG.i("jsonStr", jsonStr);
		ArrayList<MultipleTestResult> resultList = null;
		// Empty or null input returns null rather than an empty list, so callers must test for
		// null; jsonStr keeps its earlier value in that case.
		if (TextUtils.isEmpty(jsonStr)) {
			return resultList;
		}
		this.jsonStr = jsonStr;
		JSONObject jobjRoot = JSONObject.parseObject(jsonStr);
		// getIntValue yields 0 when code is absent, so a response without a code is treated as
		// success.
		int errNo = jobjRoot.getIntValue("code");
		if (errNo != 0) {
			return resultList;
		}
		JSONObject jobjData = jobjRoot.getJSONObject("data");
		JSONArray jarrAppList = jobjData.getJSONArray("list");
		// The list is created only after the success checks, so an empty data.list gives an empty
		// list while failures give null.
		resultList = new ArrayList<MultipleTestResult>();
		int listSize = jarrAppList.size();
		for (int index = 0; index < listSize; index++) {
			JSONObject jobjTestResult = jarrAppList.getJSONObject(index);
			// Each entry must carry hardInfo with all five sub-objects plus softInfo, because
			// every one of them is dereferenced in the constructor call below.
			JSONObject jobjHardInfo = jobjTestResult.getJSONObject("hardInfo");
			JSONObject jobjCpuInfo = jobjHardInfo.getJSONObject("cpuInfo");
			JSONObject jobjGraphInfo = jobjHardInfo.getJSONObject("graphInfo");
			JSONObject jobjSdInfo = jobjHardInfo.getJSONObject("sdInfo");
			JSONObject jobjMenInfo = jobjHardInfo.getJSONObject("memInfo");
			JSONObject jobjDbInfo = jobjHardInfo.getJSONObject("dbInfo");
			JSONObject jobjSoftInfo = jobjTestResult.getJSONObject("softInfo");
			// Arguments are positional and must match the constructor order: the identity strings
			// and ids, the three scores and testType, the raw cpu, graph, sd, mem and db readings,
			// the five per-area hardInfo scores, then the softInfo pass, optimize and fail counts.
			// Absent numeric keys become 0 and absent strings null.
			MultipleTestResult appTestResult = new MultipleTestResult(jobjTestResult
					.getString("brandLogo"), jobjTestResult
					.getIntValue("brandId"), jobjTestResult
					.getIntValue("modelId"), jobjTestResult
					.getString("modelName"), jobjTestResult
					.getString("brandName"), jobjTestResult
					.getString("releaseVer"), jobjTestResult
					.getIntValue("hardScore"), jobjTestResult
					.getIntValue("softScore"), jobjTestResult
					.getIntValue("totalScore"), jobjTestResult
					.getIntValue("testType"), jobjCpuInfo
					.getIntValue("cpuFloat"), jobjCpuInfo
					.getIntValue("cpuInt"), jobjCpuInfo
					.getIntValue("cpuDepthPi"), jobjCpuInfo
					.getIntValue("cpuCode"), jobjGraphInfo
					.getIntValue("graph2d"), jobjGraphInfo
					.getIntValue("graph3d"), jobjSdInfo
					.getIntValue("sdWrite"), jobjSdInfo.getIntValue("sdRead"),
					jobjMenInfo.getIntValue("memWrite"), jobjMenInfo
							.getIntValue("memRead"), jobjDbInfo
							.getIntValue("dbInsert"), jobjDbInfo
							.getIntValue("dbQuery"), jobjDbInfo
							.getIntValue("dbUpdate"), jobjDbInfo
							.getIntValue("dbDel"), jobjHardInfo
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
		return resultList;
	}
}
