/*
 * Builds one AppTestPker from a code-0 response by combining three nested objects under
 * data.result. matcherInfo supplies the fingermark, position, device identity, CPU details, test
 * type and softScore. Its nested softInfo object supplies the pass, optimize and fail totals.
 * fromerInfo supplies the total, win, lose and draw row counts, and pkResult comes from the result
 * object itself. Null is returned for empty input, a non-zero code or an empty fingermark.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.AppTestPker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用测评PK的数据解析器
 */
public class AppTestPkerParser extends BaseParser {

    public AppTestPkerParser() {

    }

    @Override
    public AppTestPker parseJSON(String jsonStr) throws JSONException {
        LOG.i("jsonStr", jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        this.jsonStr = jsonStr;
        JSONObject data = null;
        JSONObject resultObject = null;

        JSONObject jsonObject = new JSONObject(jsonStr);
        if (jsonObject.getInt("code") == 0) {
            data = jsonObject.getJSONObject("data");
            if (data != null) {
                resultObject = data.getJSONObject("result");
                // All three nested objects are fetched before the fingermark check. A response
                // missing any of them therefore throws JSONException even where it would otherwise
                // have returned null.
                JSONObject selfInfo = resultObject.getJSONObject("matcherInfo");
                JSONObject perInfo = resultObject.getJSONObject("fromerInfo");
                JSONObject softInfo = selfInfo.getJSONObject("softInfo");
                // An empty fingermark is treated as having no PK result and returns null rather
                // than a partly filled object.
                if (TextUtils.isEmpty(selfInfo.getString("fingermark"))) {
                    return null;
                }
                AppTestPker appTestPker = new AppTestPker(
                        selfInfo.getString("fingermark"),
                        selfInfo.getString("position"),
                        selfInfo.getInt("brandId"),
                        selfInfo.getInt("modelId"),
                        selfInfo.getString("modelName"),
                        selfInfo.getString("brandName"),
                        selfInfo.getInt("cpuNum"),
                        selfInfo.getString("cpuType"),
                        selfInfo.getString("releaseVer"),
                        selfInfo.getInt("testType"),
                        perInfo.getInt("totalRows"),
                        perInfo.getInt("winRows"),
                        perInfo.getInt("loseRows"),
                        perInfo.getInt("drawRows"),
                        resultObject.getInt("pkResult"),
                        selfInfo.getInt("softScore"),
                        softInfo.getInt("passTotal"),
                        softInfo.getInt("optimizeTotal"),
                        softInfo.getInt("failTotal"));
                return appTestPker;
            }
        }
        return null;
    }
}
