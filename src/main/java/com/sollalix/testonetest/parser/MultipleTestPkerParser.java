/*
 * Parses a comparison response into one MultipleTestPker. From data.result it reads matcherInfo,
 * with its softInfo, its hardInfo and the five hardware sub-objects, plus fromerInfo and the
 * top-level pkResult. It flattens all of these into a single positional constructor call. It
 * returns null for empty input, a nonzero code or an empty matcher fingermark.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.MultipleTestPker;

public class MultipleTestPkerParser extends BaseParser {
	@Override
	public MultipleTestPker parseJSON(String jsonStr) {
		LOG.i("jsonStr", jsonStr);
		MultipleTestPker result = null;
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
		// Every nested object is resolved before the fingermark check, so all of them must be
		// present even when the fingermark turns out empty.
		JSONObject jobjMatcherInfo = jobjResult.getJSONObject("matcherInfo");
		JSONObject jobjFromerInfo = jobjResult.getJSONObject("fromerInfo");
		JSONObject jobjSoftInfo = jobjMatcherInfo.getJSONObject("softInfo");
		JSONObject jobjHardInfo = jobjMatcherInfo.getJSONObject("hardInfo");
		JSONObject jobjCpuInfo = jobjHardInfo.getJSONObject("cpuInfo");
		JSONObject jobjGraphInfo = jobjHardInfo.getJSONObject("graphInfo");
		JSONObject jobjSdInfo = jobjHardInfo.getJSONObject("sdInfo");
		JSONObject jobjMenInfo = jobjHardInfo.getJSONObject("memInfo");
		JSONObject jobjDbInfo = jobjHardInfo.getJSONObject("dbInfo");
		// A missing or empty matcher fingermark yields null rather than a record without an
		// identity.
		if (TextUtils.isEmpty(jobjMatcherInfo.getString("fingermark"))) {
			return result;
		}
		// The order follows the constructor: matcher identity and testType; the fromerInfo totals
		// of rows, wins, losses and draws; pkResult from the result level; the matcher hardScore
		// with raw cpu, graph, sd, mem and db readings (insert, query and update only); the five
		// area scores; softScore with pass, optimize and fail counts; and totalScore last.
		result = new MultipleTestPker(
				jobjMatcherInfo.getString("fingermark"),
				jobjMatcherInfo.getString("position"),
				jobjMatcherInfo.getIntValue("brandId"),
				jobjMatcherInfo.getIntValue("modelId"),
				jobjMatcherInfo.getString("modelName"),
				jobjMatcherInfo.getString("brandName"),
				jobjMatcherInfo.getIntValue("cpuNum"),
				jobjMatcherInfo.getString("cpuType"),
				jobjMatcherInfo.getString("releaseVer"),
				jobjMatcherInfo.getIntValue("testType"),
				jobjFromerInfo.getIntValue("totalRows"),
				jobjFromerInfo.getIntValue("winRows"),
				jobjFromerInfo.getIntValue("loseRows"),
				jobjFromerInfo.getIntValue("drawRows"),

				jobjResult.getIntValue("pkResult"),

				jobjMatcherInfo.getIntValue("hardScore" ),
				jobjCpuInfo.getIntValue("cpuFloat"),
				jobjCpuInfo.getIntValue("cpuInt"),
				jobjCpuInfo.getIntValue("cpuDepthPi"),
				jobjCpuInfo.getIntValue("cpuCode" ),
				jobjGraphInfo.getIntValue("graph2d" ),
				jobjGraphInfo.getIntValue("graph3d" ),
				jobjSdInfo.getIntValue("sdWrite" ),
				jobjSdInfo.getIntValue("sdRead" ),
				jobjMenInfo.getIntValue("memWrite" ),
				jobjMenInfo.getIntValue("memRead" ),
				jobjDbInfo.getIntValue("dbInsert" ),
				jobjDbInfo.getIntValue("dbQuery" ),
				jobjDbInfo.getIntValue("dbUpdate" ),

				jobjHardInfo.getIntValue("cpuScore" ),
				jobjHardInfo.getIntValue("graphScore" ),
				jobjHardInfo.getIntValue("sdScore" ),
				jobjHardInfo.getIntValue("memScore" ),
				jobjHardInfo.getIntValue("dbScore" ),

				jobjMatcherInfo.getIntValue("softScore" ),
				jobjSoftInfo.getIntValue("passTotal" ),
				jobjSoftInfo.getIntValue("optimizeTotal" ),
				jobjSoftInfo.getIntValue("failTotal" ),

				jobjMatcherInfo.getIntValue("totalScore" ));
		return result;
	}
}
