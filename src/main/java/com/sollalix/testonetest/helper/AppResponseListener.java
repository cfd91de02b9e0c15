package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * Records the outcome of the start-times upload. A "1" result clears the stored times; any other
 * outcome stores them again so they are kept.
 */
final class AppResponseListener implements NetHelperListener {
    final AppResponseHelper appResponseHelper;

    AppResponseListener(AppResponseHelper appResponseHelper) {
        this.appResponseHelper = appResponseHelper;
    }

    @Override
    public final void getDataSuccessed(final String response, int taskId) {
        String startTimesStr;
        try {
            String result = ParseHelper.getResultStr(response);
            // Only a result of exactly "1" clears the stored start times.
            if (result.equals("1")) {
                SettingPrefrenceUtils.saveStartTimes(this.appResponseHelper.context, "");
            } else {
                startTimesStr = String.valueOf(this.appResponseHelper.startTime);
                // startTime is appended to any earlier times. For example, "12" and 34 give
                // "12:34", while an empty startTimes saves "34".
                if (this.appResponseHelper.startTimes.length() > 0) {
                    startTimesStr = this.appResponseHelper.startTimes + ":" + this.appResponseHelper.startTime;
                }
                SettingPrefrenceUtils.saveStartTimes(this.appResponseHelper.context, startTimesStr);
            }
        } catch (final Exception e) {
            // A parse error is handled like a non-"1" result, so the times are kept.
            startTimesStr = String.valueOf(this.appResponseHelper.startTime);
            if (this.appResponseHelper.startTimes.length() > 0) {
                startTimesStr = this.appResponseHelper.startTimes + ":" + this.appResponseHelper.startTime;
            }
            SettingPrefrenceUtils.saveStartTimes(this.appResponseHelper.context, startTimesStr);
            LOG.e("AppResponseHelper", "失败：" + e.toString());
        }
    }

    @Override
    public final void getDataFailed(int taskId) {
        // On a network failure the times are kept, the same as when the server rejects them.
        String startTimesStr = String.valueOf(this.appResponseHelper.startTime);
        if (this.appResponseHelper.startTimes.length() > 0) {
            startTimesStr = this.appResponseHelper.startTimes + ":" + this.appResponseHelper.startTime;
        }
        SettingPrefrenceUtils.saveStartTimes(this.appResponseHelper.context, startTimesStr);
    }
}
