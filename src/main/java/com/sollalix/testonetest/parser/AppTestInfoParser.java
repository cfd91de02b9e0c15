/*
 * Reads data.result from a code-0 response into one AppTestInfo. It holds the install and start
 * times, CPU and memory averages, network traffic totals, an images array and the install,
 * uninstall and run status codes. Empty input, a non-zero code or an empty installTime string all
 * return null.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.AppTestInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装测评数据的解析器
 */
public class AppTestInfoParser extends BaseParser {

    public AppTestInfoParser() {

    }

    @Override
    public AppTestInfo parseJSON(String jsonStr) throws JSONException {
        LOG.i("jsonStr", jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        this.jsonStr = jsonStr;
        JSONObject data = null;

        JSONObject jsonObject = new JSONObject(jsonStr);
        if (jsonObject.getInt("code") == 0) {
            data = jsonObject.getJSONObject("data");
            if (data != null) {
                JSONObject resultObject = data.getJSONObject("result");
                // installTime is the only field used as a presence test. An empty value returns
                // null even if the other fields are filled.
                if (!TextUtils.isEmpty(resultObject.getString("installTime"))) {
                    // images is read with optJSONArray, so a missing or non-array value passes
                    // null to the constructor instead of throwing. Every other field uses
                    // getString or getInt and throws if it is absent.
                    AppTestInfo appTestInfo = new AppTestInfo(
                            resultObject.getString("installTime"),
                            resultObject.getString("startTime"),
                            resultObject.getString("cpuAvg"),
                            resultObject.getString("rssAvg"),
                            resultObject.getString("netflowTotal"),
                            resultObject.getString("netflowUp"),
                            resultObject.getString("netflowDown"),
                            resultObject.optJSONArray("images"),
                            resultObject.getInt("installStatus"),
                            resultObject.getInt("uninstallStatus"),
                            resultObject.getInt("runStatus"));
                    return appTestInfo;
                } else {
                    return null;
                }
            }
        }
        return null;

    }
}
