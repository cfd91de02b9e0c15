package com.sollalix.testonetest.util.net;

import com.sollalix.testonetest.model.http.MyHttpRequest;

/**
 * 
ClassName:HttpsPostTask
Function:以https方式post请求数据
     
 */
final class HttpsPostTask implements BaseTaskCB {
    final NetHelper netHelper;
    private final String url;
    private final MyHttpRequest request;

    HttpsPostTask(NetHelper netHelper, String url, MyHttpRequest request) {
        this.netHelper = netHelper;
        this.url = url;
        this.request = request;
    }

    @Override
    public final String todo() {
        // Narrows the interface by throwing no checked IOException; the helper's result is
        // returned as is.
        return netHelper.requestDataByHttpsPost(url, netHelper.getString(request));
    }
}
