/*
 * Builds one ModelCountResult from data.result of a response. It returns null when the input is
 * empty, the code is nonzero or the result object has no keys.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.ModelCountResult;

public class ModelCountResultParser extends BaseParser {
    @Override
    public ModelCountResult parseJSON(String jsonStr) {
        LOG.i("jsonStr", jsonStr);
        ModelCountResult result = null;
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
        // An empty result object returns null, so callers never get a record built only from
        // defaulted zeros.
        if (jobjResult.isEmpty()) {
            return result;
        }
        // Missing numeric keys become 0; koRate is read as a string and is null if absent.
        result = new ModelCountResult(
                jobjResult.getIntValue("score"),
                jobjResult.getIntValue("passTotal"),
                jobjResult.getIntValue("optimizeTotal"),
                jobjResult.getIntValue("failTotal"),
                jobjResult.getIntValue("ranking"),
                jobjResult.getString("koRate"));
        return result;
    }
}
