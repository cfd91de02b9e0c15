/*
 * Abstract base for the response parsers. Each subclass's parseJSON stores the raw response in
 * jsonStr, and checkResponse later re-parses that string to report the server status.
 */
package com.sollalix.testonetest.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装了父类方法的解析类
 */
public abstract class BaseParser {

    protected String jsonStr;

    /**
     * 根据不同类型的解析器中的解析方法创建一个相应类型的列表，表中的每一项数据由解析方法决定
     *
     * @param jsonStr 需要解析的JSON数据
     * @return 当返回的JSON数据code为0，解析成功；否则返回null
     */
    public abstract Object parseJSON(String jsonStr) throws JSONException;

    /**
     * 对请求的JSON数据进行检查，确保没有错误
     *
     * @return 根据返回的code判断网络访问的结果 返回SUCCESS代表成功，返回正确数据；否则返回msg中的错误信息
     * @throws JSONException JSON转换异常
     */
    public String checkResponse() throws JSONException {
        // 为空，代表加载数据失败
        if (jsonStr == null) {
            // Null here means this instance has never stored a non-empty response through
            // parseJSON.
            return null;
        }
        JSONObject response;
        // The whole string is parsed again. This throws JSONException if it is not a JSON object
        // or if it lacks code, or lacks msg when the code is non-zero.
        response = new JSONObject(jsonStr);
        // 不为空，但code非0，为错，否则返回正确的数据
        if (response.getInt("code") != 0) {
            return response.getString("msg");
        }
        return "SUCCESS";
    }

}
