/*
 * Builds one HardwareTestPker from a fastjson-parsed PK response. It combines
 * data.result.pkResult, the total, win, lose and draw row counts in fromerInfo, and the device and
 * hardware benchmark data in matcherInfo. The benchmark values come from matcherInfo.hardInfo and
 * its five children for CPU, graphics, SD, memory and database. Because fastjson's getIntValue
 * yields 0 for absent numeric keys, missing numbers become 0 rather than errors, and the method
 * declares no JSONException.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.HardwareTestPker;

/**
 * 硬件测评PK的数据解析器
 */
public class HardwareTestPkerParser extends BaseParser {

    public HardwareTestPkerParser() {

    }

    @Override
    public HardwareTestPker parseJSON(String jsonStr) {
        LOG.i("jsonStr", jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        this.jsonStr = jsonStr;
        JSONObject data = null;
        JSONObject resultObject = null;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        // A response with no code key also reads as 0 here and is handled as success.
        if (jsonObject.getIntValue("code") == 0) {
            // Every nested object from data down to dbInfo must be present. fastjson's
            // getJSONObject returns null for a missing key, and each result is dereferenced
            // without a null check.
            data = jsonObject.getJSONObject("data");
            resultObject = data.getJSONObject("result");
            JSONObject selfInfo = resultObject.getJSONObject("matcherInfo");
            JSONObject perInfo = resultObject.getJSONObject("fromerInfo");
            JSONObject tempJsonHardInfo = selfInfo
                    .getJSONObject("hardInfo");
            JSONObject tempJsonObjectCpu = tempJsonHardInfo.getJSONObject
                    ("cpuInfo");
            JSONObject tempJsonObjectGraph = tempJsonHardInfo.getJSONObject
                    ("graphInfo");
            JSONObject tempJsonObjectSD = tempJsonHardInfo.getJSONObject
                    ("sdInfo");
            JSONObject tempJsonObjectMem = tempJsonHardInfo.getJSONObject
                    ("memInfo");
            JSONObject tempJsonObjectDB = tempJsonHardInfo.getJSONObject
                    ("dbInfo");
            // An empty or missing fingermark returns null. This check runs only after all the
            // nested objects have been looked up.
            if (TextUtils.isEmpty(selfInfo.getString("fingermark"))) {
                return null;
            }
            // The argument order differs from HardwareTestResult. All the detailed benchmark
            // figures come first, through dbUpdate, and the five component scores from hardInfo,
            // cpuScore through dbScore, come last. No dbDel value is read here.
            HardwareTestPker hardwareTestPker = new HardwareTestPker(
                    selfInfo.getString("fingermark"),
                    selfInfo.getString("position"),
                    selfInfo.getIntValue("brandId"),
                    selfInfo.getIntValue("modelId"),
                    selfInfo.getString("modelName"),
                    selfInfo.getString("brandName"),
                    selfInfo.getIntValue("cpuNum"),
                    selfInfo.getString("cpuType"),
                    selfInfo.getString("releaseVer"),
                    selfInfo.getIntValue("testType"),
                    perInfo.getIntValue("totalRows"),
                    perInfo.getIntValue("winRows"),
                    perInfo.getIntValue("loseRows"),
                    perInfo.getIntValue("drawRows"),
                    resultObject.getIntValue("pkResult"),
                    selfInfo.getIntValue("hardScore"),
                    tempJsonObjectCpu.getIntValue("cpuFloat"),
                    tempJsonObjectCpu.getIntValue("cpuInt"),
                    tempJsonObjectCpu.getIntValue("cpuDepthPi"),
                    tempJsonObjectCpu.getIntValue("cpuCode"),
                    tempJsonObjectGraph.getIntValue("graph2d"),
                    tempJsonObjectGraph.getIntValue("graph3d"),
                    tempJsonObjectSD.getIntValue("sdWrite"),
                    tempJsonObjectSD.getIntValue("sdRead"),
                    tempJsonObjectMem.getIntValue("memWrite"),
                    tempJsonObjectMem.getIntValue("memRead"),
                    tempJsonObjectDB.getIntValue("dbInsert"),
                    tempJsonObjectDB.getIntValue("dbQuery"),
                    tempJsonObjectDB.getIntValue("dbUpdate"),
                    tempJsonHardInfo.getIntValue("cpuScore"),
                    tempJsonHardInfo.getIntValue("graphScore"),
                    tempJsonHardInfo.getIntValue("sdScore"),
                    tempJsonHardInfo.getIntValue("memScore"),
                    tempJsonHardInfo.getIntValue("dbScore")
            );
            return hardwareTestPker;
        }
        return null;
    }
}
