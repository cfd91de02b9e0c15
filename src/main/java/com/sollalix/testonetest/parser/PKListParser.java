/*
 * Turns data.list of a response into a list of PkRecord, one per comparison entry. Each record
 * pairs a fromer side and a matcher side, each with fingermark, position, model name, release and
 * score, plus testType, creation time and result. It returns null for empty input or a nonzero
 * code.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.PkRecord;

import java.util.ArrayList;

public class PKListParser extends BaseParser {

	/**
	 * Returns a raw ArrayList, so callers cast its elements to PkRecord; entries keep the order of
	 * the JSON array.
	 */
	@Override
	public ArrayList parseJSON(String jsonStr) {
		LOG.i("jsonStr", jsonStr);
		ArrayList<PkRecord> resultList = null;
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
		JSONArray jarrList = jobjData.getJSONArray("list");
		resultList = new ArrayList<PkRecord>();
		int listSize = jarrList.size();
		for (int index = 0; index < listSize; index++) {
			JSONObject jobjTestResult = jarrList.getJSONObject(index);
			// createtime is read with getLongValue so values beyond int range are kept; like the
			// other numeric fields, it becomes 0 when absent.
			PkRecord pkRecord = new PkRecord(
					jobjTestResult.getString("fromerFingermark"),
					jobjTestResult.getString("fromerPosition"),
					jobjTestResult.getString("fromerModelName"),
					jobjTestResult.getString("fromerReleaseVer"),
					jobjTestResult.getIntValue("fromerScore"),
					jobjTestResult.getString("matcherFingermark"),
					jobjTestResult.getString("matcherPosition"),
					jobjTestResult.getString("matcherModelName"),
					jobjTestResult.getString("matcherReleaseVer"),
					jobjTestResult.getIntValue("matcherScore"),
					jobjTestResult.getIntValue("testType"),
					jobjTestResult.getLongValue("createtime"),
					jobjTestResult.getIntValue("result")
			);
			resultList.add(pkRecord);
		}
		return resultList;
	}

}
