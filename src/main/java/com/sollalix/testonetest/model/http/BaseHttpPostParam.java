/*
 * Plain bean for the shared POST fields: an API key string and a long timestamp. apikey stays null
 * and timestamp stays 0 until their setters are called.
 */
package com.sollalix.testonetest.model.http;

/**
 * 网络请求POST方式时的基础参数类，一些公共参数，用于封装POST方式时的公共参数
 */
public class BaseHttpPostParam {

    /**
     * 与服务器通讯的密钥
     */
    private String apikey;

    /**
     * 与服务器通讯时的时间戳，可用作校验
     */
    private long timestamp;

    public String getApikey() {
        return apikey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
