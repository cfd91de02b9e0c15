/*
 * Uploads recorded startup times and keeps any that were not accepted in preferences for the next
 * attempt. upLoad reads the stored colon-separated history, appends the current time to form the
 * array to send, and posts it. The callback then clears the stored string when the server result
 * is "1", or otherwise stores the history plus the current time. Worked example: with "120:95"
 * stored, upLoad(80) sends {120, 95, 80}. On failure the preference becomes "120:95:80"; on result
 * "1" it becomes "".
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.http.AppResponseHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * 启动时间上传
 */
public class AppResponseHelper {
    private AppResponseHPP appResponseHPP;
    private NetHelper netHelper;
    /**
     * Every outcome except a result of "1" keeps the times for a later retry: network failure, any
     * other result, or a parse exception.
     */
    private NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataFailed(int nTaskId) {
            //  设置为：上次启动时间+“:”+本次启动时间
            String strTime = startTimes.length() > 0 ? startTimes + ":" + startTime : String.valueOf(startTime);
            // With an empty history this stores only the current time, e.g. "80"; otherwise it
            // stores the history followed by ":80".
            SettingPrefrenceUtils.saveStartTimes(context, strTime);
        }

        @Override
        public void getDataSuccessed(String strData, int nTaskId) {
            try {
                String strResult = ParseHelper.getResultStr(strData);
                // Only the exact string "1" counts as accepted. A null result throws here and is
                // handled by the catch, which also keeps the times.
                if (strResult.equals("1")) {
                    SettingPrefrenceUtils.saveStartTimes(context, "");
                } else {
                    // 设置为：上次启动时间+“:”+本次启动时间
                    String strTime = startTimes.length() > 0 ? startTimes + ":" + startTime : String.valueOf(startTime);
                    SettingPrefrenceUtils.saveStartTimes(context, strTime);
                }
            } catch (Exception e) {
                // 设置为：上次启动时间+“:”+本次启动时间
                String strTime = startTimes.length() > 0 ? startTimes + ":" + startTime : String.valueOf(startTime);
                SettingPrefrenceUtils.saveStartTimes(context, strTime);
                LOG.E("AppResponseHelper", "失败：" + e.toString());
            }
        }
    };
    private long threadID;
    /**
     * startTimes, startTime and context are set by upLoad and read by the later callbacks, so
     * calling upLoad again on the same instance before a reply changes what that reply's callback
     * saves.
     */
    String startTimes;
    int startTime;
    Context context;

    public AppResponseHelper() {
    }

    /**
     * Builds the array to send from the stored string plus the current time, e.g. "120:95" and 80
     * give {120, 95, 80}, "95" and 80 give {95, 80}. A non-numeric part makes parseInt throw out
     * of upLoad before any request is built.
     */
    private int[] getStartTimes(Context context, int startTime) {
        int[] times;
        LOG.E("startTimes", startTimes);
        if (startTimes.length() > 0) {
            String[] time = startTimes.split(":");
            int length = time.length;
            times = new int[length + 1];
            for (int i = 0; i < time.length; i++) {
                times[i] = Integer.parseInt(time[i]);
            }
            times[length] = startTime;
        } else {
            times = new int[]{startTime};
        }
        return times;
    }

    private void initHttpPostParam(Context context, int[] startTimes) {
        // 网络请求参数
        appResponseHPP = new AppResponseHPP();
        appResponseHPP.setFingermark(CommonUtil.getIMEI(context));
        appResponseHPP.setOp(context.getString(R.string.op_appResponse));
        appResponseHPP.setReleaseVer(CommonUtil.getReleaseVer());
        appResponseHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
        appResponseHPP.setVersion(CommonUtil.getAppVersionName(context));
        appResponseHPP.setStartTimes(startTimes);
    }

    public long upLoad(Context context, int startTime) {
        this.context = context;
        this.startTime = startTime;
        // Must be loaded before getStartTimes, which reads this field rather than a parameter.
        startTimes = SettingPrefrenceUtils.getStartTimes(context);
        int[] times = getStartTimes(context, startTime);
        initHttpPostParam(context, times);

        netHelper = new NetHelper(context, this.netHelperListener);
        // Returns 0 when the request cannot be built or posted; in that case this method itself
        // writes nothing to the preference.
        try {
            MyHttpRequest myHttpRequest = new MyHttpRequest(appResponseHPP, context.getString(R.string.url_appResponse));
            threadID = netHelper.post2Server(myHttpRequest);
        } catch (Exception e) {
            LOG.E("上报启动时间 失败", e.toString());
            threadID = 0;
        }

        return threadID;
    }
}
