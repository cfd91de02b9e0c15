/*
 * Turns server JSON into Gson-mapped objects or lists, or into an org.json object. Most methods
 * first call getResultStr, which reads an envelope with a numeric "code" and a "data" string and
 * throws when code is not 0. It then returns the "result", "list" or "htmlUrl" member of data, or
 * else the whole data text. strJSON2ListObject skips the envelope and expects a top-level array.
 * getResultsStr returns the "maxlist" and "minlist" members as a pair.
 */
package com.sollalix.testonetest.util.parse;

import com.sollalix.testonetest.model.http.BaseHttpPostResult;
import com.sollalix.testonetest.util.LOG;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析帮助类
 */
public class ParseHelper {
    /**
     * json转对象
     */
    public static <T> T strJSONtoObject(String result, Class<T> c) throws Exception {


        // Unwraps the envelope first, so the class is mapped from the selected member of data
        // rather than from the whole response.
        final String rslt = getResultStr(result);

        Gson gson = new Gson();
        return gson.fromJson(rslt, c);
    }
    /**
     * json转对象
     */
    public static <T> T JSONtoObject(String result, Class<T> c) throws Exception {
        // Behaves exactly like strJSONtoObject.
        final String rslt = getResultStr(result);

        Gson gson = new Gson();
        return gson.fromJson(rslt, c);
    }

    public static JSONObject getJSONObject(String str){
        JSONObject js = null;
        try{
             js = new JSONObject(str);
        }catch(JSONException e){
            // Invalid JSON yields null instead of an exception, so callers must check for null.
            js = null;
        }

        return js;
    }

    /**
     * json字符串转list对象
     */
    public static <T> List<T> strJSON2ListObject(String result, Class<T> c) throws Exception {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(result);
        // getAsJsonArray throws IllegalStateException when the top level is not an array.
        JsonArray json = el.getAsJsonArray();

        List<T> lst = new ArrayList<T>();

        for (JsonElement e : json) {

            // Each element is mapped on its own with the same Gson instance, keeping the array's
            // order in the list.
            T object = gson.fromJson(e, c);
            lst.add(object);
        }
        return lst;
    }

    /**
     * json转对象列表
     */
    public static <T> List<T> strJSONtoListObject(String result, Class<T> c) throws Exception {


        // Here the unwrapped member, usually "list", must be array text.
        final String rslt = getResultStr(result);

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(rslt);
        JsonArray json = el.getAsJsonArray();

        List<T> lst = new ArrayList<T>();
        for (JsonElement e : json) {

            T object = gson.fromJson(e, c);
            lst.add(object);
        }
        return lst;
    }




    public static String getResultStr(String str) throws Exception {
        BaseHttpPostResult result = new BaseHttpPostResult();
        final JSONObject responseCode = new JSONObject(str);
        // optInt gives 0 when "code" is missing or not a number, so a response without a code is
        // treated as success.
        result.setCode(responseCode.optInt("code"));
        if (result.getCode() != 0) {
            // Example: code 5 with msg "x" gives the message "code=5:msgx".
            throw new Exception("code="+result.getCode() + ":msg"
                    + responseCode.optString("msg"));
        } else {
            final String data = responseCode.optString("data");
            // data must itself be JSON object text; when it is missing, optString returns "",
            // which the JSONObject constructor rejects.
            JSONObject jsonObject = new JSONObject(data);
            String result_ = "";
            // Checks in order result, list, htmlUrl. Example: data holding both "list" and
            // "htmlUrl" returns the list as text.
            result_ = jsonObject.has("result") ? jsonObject.getString("result") :
                    (jsonObject.has("list") ? jsonObject.getString("list") :
                            (jsonObject.has("htmlUrl") ? jsonObject.getString("htmlUrl") :
                                    responseCode.optString("data")));
            return result_;
        }
    }
    public static String[] getResultsStr(String str) throws Exception {
        BaseHttpPostResult result = new BaseHttpPostResult();
        final JSONObject responseCode = new JSONObject(str);
        result.setCode(responseCode.optInt("code"));


        if (result.getCode() != 0) {
            throw new Exception("code="+result.getCode() + ":msg"
                    + responseCode.optString("msg"));
        } else {
            final String data = responseCode.optString("data");

            JSONObject jsonObject = new JSONObject(data);

            String[] result_ = new String[]{};

            // Both keys must be present; otherwise the result is an empty array, never null.
            if (jsonObject.has("maxlist") && jsonObject.has("minlist")) {
                final String maxlist = jsonObject.getString("maxlist");
                final String minlist = jsonObject.getString("minlist");
                LOG.I("maxlist", maxlist);
                LOG.I("minlist", minlist);
                result_ = new String[]{maxlist,minlist};
            }else {
                result_ = new String[]{};
            }
            return result_;
        }
    }
}
