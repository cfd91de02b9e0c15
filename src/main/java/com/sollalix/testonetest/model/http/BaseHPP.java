/*
 * Holds an apikey string and a long timestamp; nothing here fills them, so timestamp stays 0 and
 * apikey null until the setters run.
 */
package com.sollalix.testonetest.model.http;

/**
 * 描    述：网络请求参数基类
 */

public class BaseHPP {
    private String apikey;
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
