/*
 * Requests details for a set of app IDs from the server and hands the parsed list back through an
 * AppInfoHelperListener. getAppInfo stores the listener, builds the request parameters, creates a
 * NetHelper bound to the inner callback, and posts the request. The callback later parses the
 * response string into AppInfo objects and reports success or failure. The listener field is
 * shared between the call and the later callback, so a second call on the same instance sends any
 * pending result to the newer listener.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.model.http.AppInfoHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

/**
 * App详情
 */
public class AppInfoHelper {

    /**
     * Set by getAppInfo and read only by the network callback; when it is null, both callbacks do
     * nothing.
     */
    private AppInfoHelperListener appInfoHelperListener;
    private AppInfoHPP appInfoHPP;

    private NetHelper netHelper;

    private long threadID;

    private NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataFailed(int taskId) {
            if (appInfoHelperListener != null) {
                appInfoHelperListener.failed();
            }
        }

        @Override
        public void getDataSuccessed(String strData, int nTaskId) {
            if (appInfoHelperListener != null) {
                // An exception from parsing, from successed itself, or from the size() log line
                // after it ends in failed(), so a listener can receive successed followed by
                // failed.
                try {
                    List<AppInfo> listAppInfo = ParseHelper.strJSONtoListObject(strData, AppInfo.class);
                    appInfoHelperListener.successed(listAppInfo);
                    LOG.I("AppInfoHelper", "获取AppInfo成功" + listAppInfo.size());
                } catch (Exception e) {
                    appInfoHelperListener.failed();
                    LOG.E("AppInfoHelper", "获取AppInfo失败" + e.toString());
                }
            }
        }
    };

    /**
     * Replaces appInfoHPP on each call. The op comes from resources and the version from package
     * info; the source is read from the "source" meta-data with "TestIn" as the fallback.
     */
    private void initHttpPostParam(Context context, int[] appIds) {

        // 网络请求参数
        appInfoHPP = new AppInfoHPP();
        appInfoHPP.setAppIds(appIds);
        appInfoHPP.setOp(context.getString(R.string.op_appDetails));
        appInfoHPP.setFingermark(CommonUtil.getIMEI(context));
        appInfoHPP.setVersion(CommonUtil.getAppVersionName(context));
        appInfoHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
    }

    /**
     * 获取APP信息
     */
    public long getAppInfo(Context context, AppInfoHelperListener appInfoHelperListener, int[] appIds) {

        this.appInfoHelperListener = appInfoHelperListener;
        initHttpPostParam(context, appIds);
        netHelper = new NetHelper(context, this.netHelperListener);

        // Returns the id from post2Server, or 0 when building or posting the request throws; this
        // method does not call the listener in that case.
        try {
            MyHttpRequest myHttpRequest = new MyHttpRequest(appInfoHPP, context.getString(R.string.url_appDetails));
            threadID = netHelper.post2Server(myHttpRequest);
        } catch (Exception e) {
            LOG.E("getAppInfo 失败", e.toString());
            threadID = 0;
        }

        return threadID;
    }
}
