/*
 * Parses a ranking response with fastjson into a HashMap holding two ArrayLists of AppTestResult,
 * keyed "maxlist" and "minlist" after the JSON arrays they come from. parseJSON checks the code
 * and pulls both arrays out of data. parseList then converts each element, reading the top-level
 * device and score fields plus the nested softInfo totals. fastjson's getIntValue returns 0 for an
 * absent key instead of throwing, so no JSONException is declared.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.AppTestResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 对从服务器获取的应用测评结果列表的JSON数据进行解析的解析器
 */
public class AppTestResultRankParser extends BaseParser {

    public AppTestResultRankParser() {

    }

    @Override
    public HashMap parseJSON(String jsonStr) {
        LOG.i("jsonStr", jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        this.jsonStr = jsonStr;
        HashMap<String, Object> resultMap;
        JSONObject data;
        JSONArray maxList;
        JSONArray minList;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        // Because getIntValue yields 0 for a missing key, a response with no code at all is also
        // handled as success.
        if (jsonObject.getIntValue("code") == 0) {
            resultMap = new HashMap<>();
            data = jsonObject.getJSONObject("data");
            // Both arrays must be present, because parseList calls size() on the array it receives
            // without a null check.
            maxList = data.getJSONArray("maxlist");
            minList = data.getJSONArray("minlist");
            parseList("maxlist", maxList, resultMap);
            parseList("minlist", minList, resultMap);
            return resultMap;
        }
        return null;
    }

    private void parseList(String tag, JSONArray list, HashMap resultMap) {
        ArrayList<AppTestResult> appTestResultList = new ArrayList<>();
        AppTestResult appTestResult;
        JSONObject tempJsonObject;
        int lenth = list.size();// 迭代，获取数据
        for (int i = 0; i < lenth; i++) {
            tempJsonObject = list.getJSONObject(i);
            JSONObject softInfo = tempJsonObject.getJSONObject
                    ("softInfo");
            appTestResult = new AppTestResult(
                    tempJsonObject.getString("brandLogo"),
                    tempJsonObject.getIntValue("brandId"),
                    tempJsonObject.getIntValue("modelId"),
                    tempJsonObject.getString("modelName"),
                    tempJsonObject.getString("brandName"),
                    tempJsonObject.getString("releaseVer"),
                    tempJsonObject.getIntValue("testType"),
                    tempJsonObject.getIntValue("softScore"),
                    softInfo.getIntValue("passTotal"),
                    softInfo.getIntValue("optimizeTotal"),
                    softInfo.getIntValue("failTotal"));
            appTestResultList.add(appTestResult);
        }
        // Each call stores under its own tag. Since the two calls use different tags, a returned
        // map has exactly the two entries maxlist and minlist.
        resultMap.put(tag, appTestResultList);
    }
}
