/*
 * Parses a code-0 response whose data.list holds app entries into an ArrayList of App objects in
 * the same order as the JSON array. Each App takes its id, name, version, size, logo, result,
 * download URL and download count from one entry. Empty input or a non-zero code returns null. The
 * response string is kept in jsonStr for checkResponse.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对从服务器获取的应用列表的JSON数据进行解析的解析器
 */
public class AppListParser extends BaseParser {

    public AppListParser() {

    }

    @Override
    public ArrayList parseJSON(String jsonStr) throws JSONException {
        LOG.i("jsonStr", jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        this.jsonStr = jsonStr;
        JSONObject data = null;
        JSONArray list = null;
        ArrayList<App> appList = null;
        JSONObject jsonObject = new JSONObject(jsonStr);
        if (jsonObject.getInt("code") == 0) {
            data = jsonObject.getJSONObject("data");
            if (data != null) {
                list = data.getJSONArray("list");
                if (list != null) {
                    appList = new ArrayList<App>();
                    JSONObject tempJsonObject;
                    for (int i = 0; i < list.length(); i++) {
                        tempJsonObject = list.getJSONObject(i);
                        App app = new App(
                                tempJsonObject.getInt("appId"),
                                tempJsonObject.getString("appName"),
                                tempJsonObject.getString("appVersion"),
                                tempJsonObject.getString("appSize"),
                                tempJsonObject.getString("appLogo"),
                                tempJsonObject.getInt("result"),
                                tempJsonObject.getString("appUrl"),
                                tempJsonObject.getInt("downLoadTotal"));
                        // add(i, app) inserts at index i, which equals the list's current size on
                        // every pass. It therefore acts as an append and keeps the JSON order; for
                        // example, the third entry goes to index 2.
                        appList.add(i, app);
                    }
                }
            }
        }
        return appList;
    }
}
