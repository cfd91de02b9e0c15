/*
 * Extracts a single AppDetail from the first entry of data.list in a code-0 server response.
 * Entries after index 0 are ignored. Empty input, a non-zero code or an empty list all return
 * null. Each constructor argument is read with getInt or getString, so an absent key throws
 * JSONException out of parseJSON.
 */
package com.sollalix.testonetest.parser;

import android.text.TextUtils;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.vo.AppDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailsParser extends BaseParser {

    public AppDetailsParser() {

    }

    @Override
    public AppDetail parseJSON(String jsonStr) throws JSONException {
        LOG.i("jsonStr", jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // The string is stored before parsing so that checkResponse on this instance reads the
        // same response.
        this.jsonStr = jsonStr;
        JSONObject data = null;
        JSONArray list = null;
        JSONObject jsonObject = new JSONObject(jsonStr);
        if (jsonObject.getInt("code") == 0) {
            data = jsonObject.getJSONObject("data");
            if (data != null) {
                list = data.getJSONArray("list");
                if (list != null) {
                    // An empty list returns null, the same result as a failed code, so callers can
                    // only tell the two apart through checkResponse.
                    if (list.length() == 0) {
                        return null;
                    }
                    // The first element is cast directly to JSONObject. A first element that is
                    // not an object throws ClassCastException rather than JSONException.
                    JSONObject tempJsonObject = (JSONObject) list.get(0);
                    AppDetail appDetail = new AppDetail(
                            tempJsonObject.getInt("appId"),
                            tempJsonObject.getString("appName"),
                            tempJsonObject.getString("appVersion"),
                            tempJsonObject.getString("appSize"),
                            tempJsonObject.getString("appMD5"),
                            tempJsonObject.getString("appLogo"),
                            tempJsonObject.getString("appUrl"),
                            tempJsonObject.getInt("downLoadTotal"),
                            tempJsonObject.getString("descr"),
                            tempJsonObject.getString("corpName"),
                            tempJsonObject.getString("category"));

                    return appDetail;
                }
            }
        }
        return null;

    }
}
