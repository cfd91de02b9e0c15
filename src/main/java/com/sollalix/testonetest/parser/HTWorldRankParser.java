/*
 * Converts a code-0 hardware ranking response, whose data.list holds one object per device, into
 * an ArrayList of HardwareTestResult in array order. For each entry it descends into hardInfo and
 * then into its cpuInfo, graphInfo, sdInfo, memInfo and dbInfo children. It passes the overall
 * hardScore, the five component scores from hardInfo and the detailed benchmark figures from the
 * children to a single constructor call. Empty input or a non-zero code returns null, and the raw
 * string is kept in jsonStr for checkResponse.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.HardwareTestResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对从服务器获取的硬件测评结果列表的JSON数据进行解析的解析器
 */
public class HTWorldRankParser extends BaseParser {

    @Override
    public ArrayList parseJSON(String jsonStr) throws JSONException {
        LOG.i("jsonStr", jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        this.jsonStr = jsonStr;
        JSONObject data = null;
        JSONArray list = null;
        ArrayList<HardwareTestResult> hardwareTestResults = null;
        JSONObject jsonObject = new JSONObject(jsonStr);
        if (jsonObject.getInt("code") == 0) {
            data = jsonObject.getJSONObject("data");
            if (data != null) {
                list = data.getJSONArray("list");
                JSONObject tempJsonObject;
                JSONObject tempJsonObjectCpu;
                JSONObject tempJsonObjectGraph;
                JSONObject tempJsonObjectSD;
                JSONObject tempJsonObjectMem;
                JSONObject tempJsonObjectDB;
                if (list != null) {
                    // An empty list array produces an empty ArrayList, whereas a failed code
                    // produces null.
                    hardwareTestResults = new ArrayList<HardwareTestResult>();
                    int lenth = list.length();// 迭代，获取数据
                    for (int i = 0; i < lenth; i++) {
                        tempJsonObject = list.getJSONObject(i);
                        // All five child objects must exist in every entry. getJSONObject throws
                        // JSONException for a missing one, which aborts the whole parse and drops
                        // the entries already read.
                        JSONObject tempJsonHardInfo = tempJsonObject
                                .getJSONObject("hardInfo");
                        tempJsonObjectCpu = tempJsonHardInfo.getJSONObject
                                ("cpuInfo");
                        tempJsonObjectGraph = tempJsonHardInfo.getJSONObject
                                ("graphInfo");
                        tempJsonObjectSD = tempJsonHardInfo.getJSONObject
                                ("sdInfo");
                        tempJsonObjectMem = tempJsonHardInfo.getJSONObject
                                ("memInfo");
                        tempJsonObjectDB = tempJsonHardInfo.getJSONObject
                                ("dbInfo");

                        // Arguments are positional and follow the HardwareTestResult constructor:
                        // identity fields, then hardScore, then for each component its score from
                        // hardInfo followed by that component's details. For example, cpuScore is
                        // followed by cpuFloat, cpuInt, cpuDepthPi and cpuCode. brandLogo is the
                        // only field read with optString, so a missing logo becomes an empty
                        // string instead of an error.
                        HardwareTestResult hardwareTestResult = new
                                HardwareTestResult(
                                tempJsonObject.optString("brandLogo"),
                                tempJsonObject.getInt("brandId"),
                                tempJsonObject.getInt("modelId"),
                                tempJsonObject.getString("modelName"),
                                tempJsonObject.getString("brandName"),
                                tempJsonObject.getString("releaseVer"),
                                tempJsonObject.getInt("testType"),
                                tempJsonObject.getInt("hardScore"),
                                tempJsonHardInfo.getInt("cpuScore"),
                                tempJsonObjectCpu.getInt("cpuFloat"),
                                tempJsonObjectCpu.getInt("cpuInt"),
                                tempJsonObjectCpu.getInt("cpuDepthPi"),
                                tempJsonObjectCpu.getInt("cpuCode"),
                                tempJsonHardInfo.getInt("graphScore"),
                                tempJsonObjectGraph.getInt("graph2d"),
                                tempJsonObjectGraph.getInt("graph3d"),
                                tempJsonHardInfo.getInt("sdScore"),
                                tempJsonObjectSD.getInt("sdWrite"),
                                tempJsonObjectSD.getInt("sdRead"),
                                tempJsonHardInfo.getInt("memScore"),
                                tempJsonObjectMem.getInt("memWrite"),
                                tempJsonObjectMem.getInt("memRead"),
                                tempJsonHardInfo.getInt("dbScore"),
                                tempJsonObjectDB.getInt("dbInsert"),
                                tempJsonObjectDB.getInt("dbQuery"),
                                tempJsonObjectDB.getInt("dbUpdate"),
                                tempJsonObjectDB.getInt("dbDel"));
                        hardwareTestResults.add(hardwareTestResult);
                    }
                }
            }
        }
        return hardwareTestResults;
    }
}
