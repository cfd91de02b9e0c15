/*
 * Asks the server to match the current device against a known model. startMatch stores the
 * listener and gathers brand, model, screen size, OS and SDK versions, app version, the "source"
 * meta-data value, and CPU and RAM details into a fresh request object. It posts that request
 * through a new NetHelper wired to netHelperListener. The reply is parsed into ModelInfo and
 * passed to successed, while network failures and parse errors go to failed.
 */
package com.sollalix.testonetest.helper;

import android.app.Activity;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.http.MatchModelHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.HardwareInfoUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * 功能:
 * 匹配机型信息
 */
public class MatchModelHelper {
    // 匹配机型的请求option
    private MatchModelHPP matchModelHPP;
    // netHelper调用请求服务器的实例
    private NetHelper netHelper;
    private MatchModelHelperListener matchModelHelperListener;
    private long threadID;

    /**
     * The callbacks read the listener field at the moment they run, so a later startMatch on the
     * same instance replaces the listener that earlier replies reach. When no listener is set,
     * replies are dropped.
     */
    protected NetHelperListener netHelperListener = new NetHelperListener() {
        @Override
        public void getDataFailed(int messageId) {
            LOG.E("MatchModelHelper", "机型匹配失败");
            if (matchModelHelperListener != null) {
                matchModelHelperListener.failed();
            }
        }

        @Override
        public void getDataSuccessed(String jsonStr, int messageId) {
            if (matchModelHelperListener != null) {
                // If successed itself throws, the catch below also calls failed on the same
                // listener, so one reply can trigger both callbacks.
                try {
                    ModelInfo modelInfo = (ModelInfo) ParseHelper.strJSONtoObject(jsonStr, ModelInfo.class);
                    matchModelHelperListener.successed(modelInfo);
                    LOG.I("MatchModelHelper", "机型匹配成功");
                } catch (Exception e) {
                    matchModelHelperListener.failed();
                    LOG.E("MatchModelHelper", "机型匹配失败" + e.toString());
                }
            }
        }
    };

    /**
     * 初始化网络请求的数据
     * @param activity
     */
    private void initHttpPostParam(Activity activity) {
        matchModelHPP = new MatchModelHPP();
        matchModelHPP.setOp(activity.getString(R.string.op_matchModel));
        matchModelHPP.setBrandName(CommonUtil.getBrand());
        matchModelHPP.setModelName(CommonUtil.getModel());
        matchModelHPP.setFingermark(CommonUtil.getIMEI(activity));
        matchModelHPP.setDpiHeight(CommonUtil.getScreenHeight(activity));
        matchModelHPP.setDpiWidth(CommonUtil.getScreenWidth(activity));
        matchModelHPP.setReleaseVer(CommonUtil.getReleaseVer());
        matchModelHPP.setSdkVer(CommonUtil.getSdkVer());
        matchModelHPP.setVersion(CommonUtil.getAppVersionName(activity));
        // source为渠道号(一个发货渠道对应一个ID)
        matchModelHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", activity));
        matchModelHPP.setCpuNum(HardwareInfoUtil.getPhoneCpuNumCores());
        matchModelHPP.setCpuHz(HardwareInfoUtil.getPhoneCpuRate(activity));
        String ram = HardwareInfoUtil.getRAMSize(activity);
        // RAM is sent as an integer. Null, an empty string or "N/A" become 0, and anything else
        // goes through Integer.valueOf, so "2048" gives 2048.
        if(ram == null || "".equals(ram) || "N/A".equals(ram)){
            matchModelHPP.setRam(0);
        }else{
            matchModelHPP.setRam(Integer.valueOf(ram));
        }
        matchModelHPP.setCpuType(HardwareInfoUtil.getPhoneCpuType());
        matchModelHPP.setCpuChip(HardwareInfoUtil.getPhoneCpuModel(activity));
    }

    /**
     * 开始匹配，开启一个线程进行Http请求
     * @param activity
     * @param matchModelHelperListener 当前机型匹配实例的监听对象
     * @return
     */
    public long startMatch(Activity activity, MatchModelHelperListener matchModelHelperListener) {
        this.matchModelHelperListener = matchModelHelperListener;
        initHttpPostParam(activity);
        // Each call creates a new NetHelper around the same shared netHelperListener.
        netHelper = new NetHelper(activity, netHelperListener);
        MyHttpRequest myHttpRequest;
        try {
            myHttpRequest = new MyHttpRequest(matchModelHPP,
                    activity.getString(R.string.url_matchModel));
            threadID = netHelper.post2Server(myHttpRequest);
        } catch (Exception e) {
            LOG.E("匹配机型失败", e.toString());
            // The method returns 0 when building or posting the request throws, and otherwise
            // returns the value from post2Server.
            threadID = 0;
        }
        return threadID;
    }
}
