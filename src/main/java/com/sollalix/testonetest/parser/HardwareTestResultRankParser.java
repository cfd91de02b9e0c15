/*
 * Parses a hardware ranking response with org.json into a HashMap holding two ArrayLists of
 * HardwareTestResult under the keys "maxlist" and "minlist". parseJSON checks the code and fetches
 * both arrays, and parseList converts each element. Only brandLogo, model and brand names,
 * releaseVer, testType, hardScore and the five component scores are read. brandId, modelId and
 * every detailed benchmark argument are passed as 0.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.HardwareTestResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对从服务器获取的硬件测评结果列表的JSON数据进行解析的解析器
 */
public class HardwareTestResultRankParser extends BaseParser {


    public HardwareTestResultRankParser() {

    }

    @Override
    public HashMap parseJSON(String jsonStr) throws JSONException {
        LOG.i("jsonStr", jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        this.jsonStr = jsonStr;
        HashMap<String, Object> resultMap;
        JSONObject data;
        JSONArray maxList;
        JSONArray minList;
        // Empty input or a non-zero code returns null. getJSONObject and getJSONArray throw if
        // data or either array is missing.
        JSONObject jsonObject = new JSONObject(jsonStr);
        if (jsonObject.getInt("code") == 0) {
            resultMap = new HashMap<>();
            data = jsonObject.getJSONObject("data");
            maxList = data.getJSONArray("maxlist");
            minList = data.getJSONArray("minlist");
            parseList("maxlist", maxList, resultMap);
            parseList("minlist", minList, resultMap);
            return resultMap;
        }
        return null;
    }

    private void parseList(String tag, JSONArray list, HashMap resultMap) {
        ArrayList<HardwareTestResult> hardwareTestResultList = new
                ArrayList<>();
        HardwareTestResult hardwareTestResult;
        JSONObject tempJsonObject;
        JSONObject tempJsonHardInfo;
        int lenth = list.length();// 迭代，获取数据
        for (int i = 0; i < lenth; i++) {
            // The try covers each element separately: an entry missing any read key has its stack
            // trace printed and is skipped. The list can therefore be shorter than the JSON array;
            // for example, three entries where one lacks hardInfo give a two-item list.
            try {
                tempJsonObject = list.getJSONObject(i);
                tempJsonHardInfo = tempJsonObject
                        .getJSONObject("hardInfo");
                hardwareTestResult = new HardwareTestResult(
                        tempJsonObject.getString("brandLogo"),
                        0,
                        0,
                        tempJsonObject.getString("modelName"),
                        tempJsonObject.getString("brandName"),
                        tempJsonObject.getString("releaseVer"),
                        tempJsonObject.getInt("testType"),
                        tempJsonObject.getInt("hardScore"),
                        tempJsonHardInfo.getInt("cpuScore"),
                        0,
                        0,
                        0,
                        0,
                        tempJsonHardInfo.getInt("graphScore"),
                        0,
                        0,
                        tempJsonHardInfo.getInt("sdScore"),
                        0,
                        0,
                        tempJsonHardInfo.getInt("memScore"),
                        0,
                        0,
                        tempJsonHardInfo.getInt("dbScore"),
                        0,
                        0,
                        0,
                        0);
                hardwareTestResultList.add(hardwareTestResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list is stored even when empty, so any map returned by parseJSON holds both keys.
        resultMap.put(tag, hardwareTestResultList);
    }
}
