/*
 * Reads data.result of a response into a new ResultData holding the rate string and the testId. It
 * returns null for empty input or a nonzero code.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.ResultData;

public class ResultValueParser extends BaseParser {

    @Override
    public ResultData parseJSON(String jsonStr) {
        LOG.i("jsonStr", jsonStr);
        ResultData testResult = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return testResult;
        }
        this.jsonStr = jsonStr;
        JSONObject jobjRoot = JSONObject.parseObject(jsonStr);
        int errNo = jobjRoot.getIntValue("code");
        if (errNo != 0) {
            return testResult;
        }
        JSONObject jobjData = jobjRoot.getJSONObject("data");
        JSONObject jobjResult = jobjData.getJSONObject("result");
        testResult = new ResultData();
        testResult.setRate(jobjResult.getString("rate"));
        // getInteger returns a boxed Integer that is null when testId is absent, whereas
        // getIntValue would give 0.
        testResult.setTestId(jobjResult.getInteger("testId"));
        return testResult;
    }

}
