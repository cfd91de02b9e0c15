/*
 * Fetches one page of apps for a device model from the server and returns the parsed AppInfo list
 * through an AppListHelperListener. getAppList records the listener, fills an AppListHPP from the
 * model and paging arguments, and posts it via a NetHelper wired to the inner callback, which
 * parses the reply when it arrives. Paging works by offset and count: totalCount becomes the
 * offset and needCount the maximum. A caller that already holds 20 items and wants 10 more passes
 * 20 and 10.
 */
package com.sollalix.testonetest.helper;

import android.app.Activity;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.http.AppListHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

/**
 * 获取应用列表
 */
public class AppListHelper {

    /**
     * Package-visible, unlike the other fields. It is set on each call and read later by the
     * callback; when it is null, both callbacks do nothing.
     */
    AppListHelperListener appListHelperListener;
    private AppListHPP appListHPP;

    private NetHelper netHelper;

    private long threadID;

    private NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataFailed(int taskId) {
            if (appListHelperListener != null) {
                appListHelperListener.failed();
            }
        }

        @Override
        public void getDataSuccessed(String strData, int nTaskId) {
            if (appListHelperListener != null) {
                // An exception thrown by the parser, by successed, or by the size() log after it
                // leads to failed(), so a listener can receive both calls.
                try {
                    List<AppInfo> listTestAppBasciInfo = ParseHelper.strJSONtoListObject(strData, AppInfo.class);
                    appListHelperListener.successed(listTestAppBasciInfo);
                    LOG.I("AppListHelper", "获取AppList成功" + listTestAppBasciInfo.size());
                } catch (Exception e) {
                    appListHelperListener.failed();
                    LOG.E("AppListHelper", "获取AppList失败" + e.toString());
                }
            }
        }
    };

    /**
     * modelInfo must not be null, since its relation id and release version are read directly.
     * result is passed through unchanged, and the app type is always 0.
     */
    private void initHttpPostParam(Activity context,
                                   ModelInfo modelInfo, int result, int totalCount, int needCount) {

        // 网络请求参数
        appListHPP = new AppListHPP();
        appListHPP.setOp(context.getString(R.string.op_appList));
        appListHPP.setFingermark(CommonUtil.getIMEI(context));
        appListHPP.setRelationId(modelInfo.getRelationId());
        appListHPP.setReleaseVer(modelInfo.getReleaseVer());
        appListHPP.setResult(result);
        appListHPP.setAppType(0);
        appListHPP.setOffset(totalCount);
        appListHPP.setMax(needCount);
        appListHPP.setVersion(CommonUtil.getAppVersionName(context));
        appListHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
    }

    /**
     * 获取app列表
     */
    public long getAppList(Activity context,
                           AppListHelperListener appListHelperListener, ModelInfo modelInfo,
                           int result, int totalCount, int needCount) {

        this.appListHelperListener = appListHelperListener;
        initHttpPostParam(context, modelInfo, result, totalCount, needCount);
        netHelper = new NetHelper(context, this.netHelperListener);

        // When building or posting throws, the method returns 0 and makes no listener call from
        // here; otherwise it returns whatever post2Server returns.
        try {
            MyHttpRequest myHttpRequest = new MyHttpRequest(appListHPP, context.getString(R.string.url_appList));
            threadID = netHelper.post2Server(myHttpRequest);
        } catch (Exception e) {
            LOG.E("getAppList 失败", e.toString());
            threadID = 0;
        }

        return threadID;
    }
}
