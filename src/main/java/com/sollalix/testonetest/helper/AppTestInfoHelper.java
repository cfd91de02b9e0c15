/*
 * Fetches test information for one app on a given device model and returns it as a single
 * AppTestInfo through an AppTestInfoHelperListener. getAppTestInfo saves the listener, fills the
 * request from the app id and the model's relation id and release version, and posts it through a
 * NetHelper whose callback parses the reply. Unlike the list helpers, the reply is parsed as one
 * object rather than as a list.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppTestInfo;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.http.AppTestInfoHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * 获取应用信息
 */
public class AppTestInfoHelper {

    /**
     * Package-visible and replaced on each call. The callback reads it when the reply arrives and
     * does nothing if it is null.
     */
    AppTestInfoHelperListener appTestInfoHelperListener;
    private AppTestInfoHPP appTestInfoHPP;

    private NetHelper netHelper;

    private long threadID;

    private NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataFailed(int taskId) {
            if (appTestInfoHelperListener != null) {
                appTestInfoHelperListener.failed();
            }
        }

        @Override
        public void getDataSuccessed(String strData, int nTaskId) {
            if (appTestInfoHelperListener != null) {
                // An error from parsing or from successed ends in failed(). On success the raw
                // reply string is logged at error level.
                try {
                    AppTestInfo appTestInfo = ParseHelper.strJSONtoObject(strData, AppTestInfo.class);
                    appTestInfoHelperListener.successed(appTestInfo);
                    LOG.E("getAppTestInfo 成功", strData);
                } catch (Exception e) {
                    appTestInfoHelperListener.failed();
                    LOG.E("getAppTestInfo 失败", e.toString());
                }
            }
        }
    };

    /**
     * modelInfo must be non-null, since two of its fields are read without a check.
     */
    private void initHttpPostParam(Context context,
                                   int appId, ModelInfo modelInfo) {

        // 网络请求参数
        appTestInfoHPP = new AppTestInfoHPP();
        appTestInfoHPP.setOp(context.getString(R.string.op_appTestInfo));
        appTestInfoHPP.setAppId(appId);
        appTestInfoHPP.setRelationId(modelInfo.getRelationId());
        appTestInfoHPP.setReleaseVer(modelInfo.getReleaseVer());
        appTestInfoHPP.setFingermark(CommonUtil.getIMEI(context));
        appTestInfoHPP.setVersion(CommonUtil.getAppVersionName(context));
        appTestInfoHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
    }

    /**
     * 获取应用测试信息
     */
    public long getAppTestInfo(Context context,
                               AppTestInfoHelperListener appTestInfoHelperListener,
                               int appId, ModelInfo modelInfo) {

        // The listener is stored before posting, because the callback reads this field rather than
        // a captured value.
        this.appTestInfoHelperListener = appTestInfoHelperListener;
        initHttpPostParam(context, appId, modelInfo);
        netHelper = new NetHelper(context, this.netHelperListener);

        // Returns 0 when building or posting throws, and no listener call is made from here in
        // that case.
        try {
            MyHttpRequest myHttpRequest = new MyHttpRequest(appTestInfoHPP, context.getString(R.string.url_appTestInfo));
            threadID = netHelper.post2Server(myHttpRequest);
        } catch (Exception e) {
            LOG.E("getAppTestInfo 失败", e.toString());
            threadID = 0;
        }

        return threadID;
    }
}
