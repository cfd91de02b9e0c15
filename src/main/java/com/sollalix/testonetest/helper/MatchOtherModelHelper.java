/*
 * Requests other models from the server for a given release version, type and offset. startMatch
 * stores the listener, builds a new MatchOtherModelHPP, and posts it through a new NetHelper tied
 * to netHelperListener. How the reply is handled depends on the request type. Type 1 yields
 * release version strings through successed, and other types yield WorldRankingItem wrappers
 * through getOtherModelInfo. Network or parse failures call failed.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.OtherModelInfo;
import com.sollalix.testonetest.model.http.MatchOtherModelHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:
 * 匹配其它机型信息
 */
public class MatchOtherModelHelper {

    // 获取可以进行PK的机型的请求option
    MatchOtherModelHPP matchOtherModelHPP;
    // netHelper调用请求服务器的实例
    private NetHelper netHelper;
    MatchOtherModelHelperListener matchOtherModelHelperListener;
    private long threadID;

    /**
     * The callbacks read the listener and request fields as they stand when the reply arrives. If
     * startMatch has been called again since the request, those fields hold the newer call's
     * values. When no listener is set, the reply is ignored.
     */
    protected NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataFailed(int messageId) {
            LOG.E("MatchModelHelper", "匹配其它机型失败");
            if (null != matchOtherModelHelperListener) {
                matchOtherModelHelperListener.failed();
            }
        }

        @Override
        public void getDataSuccessed(String jsonStr, int messageId) {
            if (null != matchOtherModelHelperListener) {
                // Type 1 hands the release versions of the returned models to successed(). Other
                // types are parsed into a list of OtherModelInfo.
                if (matchOtherModelHPP.getType() != 1) {
                    try {
                        List<OtherModelInfo> list = (List<OtherModelInfo>) ParseHelper.strJSONtoListObject(
                                jsonStr, OtherModelInfo.class);
                        // Each parsed element becomes one WorldRankingItem, in the same order. An
                        // empty JSON list yields an empty list passed to getOtherModelInfo.
                        List<WorldRankingItem> worldILst = new ArrayList<WorldRankingItem>();
                        for (OtherModelInfo omi : list) {
                            worldILst.add(new WorldRankingItem(omi));
                        }
                        matchOtherModelHelperListener.getOtherModelInfo(worldILst);
                        LOG.I("MatchModelHelper", "匹配其它机型成功");
                    } catch (Exception e) {
                        matchOtherModelHelperListener.failed();
                        LOG.E("MatchModelHelper", "匹配其它机型失败" + e.toString());
                    }
                } else {
                    try {
                        // The list holds one string per returned model, in reply order, with
                        // duplicates kept. For example, three models that share two release
                        // versions give three entries.
                        List<String> releaseVersions = new ArrayList<String>();
                        for (OtherModelInfo omi : (List<OtherModelInfo>) ParseHelper.strJSONtoListObject(
                                jsonStr, OtherModelInfo.class)) {
                            releaseVersions.add(omi.getReleaseVer());
                        }
                        matchOtherModelHelperListener.successed(releaseVersions);
                    } catch (Exception e) {
                        // Unlike the other branch, this failure path writes no log.
                        matchOtherModelHelperListener.failed();
                    }
                }
            }
        }
    };

    /**
     * Only the release version is taken from modelInfo, and each call replaces the previous
     * request object.
     */
    private void initHttpPostParam(Context context, OtherModelInfo modelInfo, int type, int offset) {
        matchOtherModelHPP = new MatchOtherModelHPP();
        matchOtherModelHPP.setOp(context.getString(R.string.op_matchOther));
        matchOtherModelHPP.setVersion(CommonUtil.getAppVersionName(context));
        matchOtherModelHPP.setReleaseVer(modelInfo.getReleaseVer());
        matchOtherModelHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
        matchOtherModelHPP.setType(type);
        matchOtherModelHPP.setOffset(offset);
        matchOtherModelHPP.setFingermark(CommonUtil.getIMEI(context));
    }

    public long startMatch(Context context, MatchOtherModelHelperListener matchOtherModelHelperListener,
                           OtherModelInfo modelInfo, int type, int offset) {
        this.matchOtherModelHelperListener = matchOtherModelHelperListener;
        this.initHttpPostParam(context, modelInfo, type, offset);
        // A new NetHelper is created on every call, all sharing the one netHelperListener.
        netHelper = new NetHelper(context, netHelperListener);
        MyHttpRequest myHttpRequest;

        try {
            myHttpRequest = new MyHttpRequest(matchOtherModelHPP, context.getString(R.string.url_matchOther));
            threadID = netHelper.post2Server(myHttpRequest);
        } catch (Exception e) {
            LOG.E("匹配其它机型失败", e.toString());
            // The method returns 0 when building or posting throws, and otherwise returns the
            // value from post2Server.
            threadID = 0;
        }
        return threadID;
    }

}
