/*
 * Turns a server response shaped as {code, data:{list:[...]}} into an ArrayList of AppTestResult,
 * one per list element, in array order. Each element's top-level fields supply the brand, model,
 * release, test type and score. Its nested softInfo object supplies the pass, optimize and fail
 * totals. The raw string is kept in the inherited jsonStr so that checkResponse can be called
 * afterwards.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.AppTestResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对从服务器获取的应用测评结果列表的JSON数据进行解析的解析器
 */
public class ATWorldRankParser extends BaseParser {

    @Override
    public ArrayList parseJSON(String jsonStr) throws JSONException {
        LOG.i("jsonStr", jsonStr);
        // Null or empty input returns null before jsonStr is assigned. A later checkResponse
        // therefore sees the previously stored string, or null if there was none.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        this.jsonStr = jsonStr;
        JSONObject data = null;
        JSONArray list = null;
        ArrayList<AppTestResult> appTestResultList = null;
        JSONObject jsonObject = new JSONObject(jsonStr);
        // A non-zero code returns null. Any element missing one of the keys read below throws
        // JSONException and discards the whole list.
        if (jsonObject.getInt("code") == 0) {
            data = jsonObject.getJSONObject("data");
            if (data != null) {
                list = data.getJSONArray("list");
                JSONObject tempJsonObject;
                if (list != null) {
                    // An empty list array yields an empty ArrayList, which differs from the null
                    // returned for a non-zero code.
                    appTestResultList = new ArrayList<AppTestResult>();
                    int lenth = list.length();// 迭代，获取数据
                    for (int i = 0; i < lenth; i++) {
                        tempJsonObject = list.getJSONObject(i);
                        JSONObject softInfo = tempJsonObject.getJSONObject
                                ("softInfo");
                        AppTestResult appTestResult = new AppTestResult(
                                tempJsonObject.getString("brandLogo"),
                                tempJsonObject.getInt("brandId"),
                                tempJsonObject.getInt("modelId"),
                                tempJsonObject.getString("modelName"),
                                tempJsonObject.getString("brandName"),
                                tempJsonObject.getString("releaseVer"),
                                tempJsonObject.getInt("testType"),
                                tempJsonObject.getInt("softScore"),
                                softInfo.getInt("passTotal"),
                                softInfo.getInt("optimizeTotal"),
                                softInfo.getInt("failTotal"));
                        appTestResultList.add(appTestResult);
                    }
                }
            }
        }
        return appTestResultList;
    }
}
