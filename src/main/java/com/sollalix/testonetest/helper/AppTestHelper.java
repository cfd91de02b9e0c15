/*
 * Single shared BaseTestHelper variant for the app capability test. It adds the stored app test
 * result to the report parameters, saves that result locally, and uploads it. uploadTestResult
 * builds the parameters first and assigns the listener before startUpLoad, because the offline
 * branch there calls the listener directly.
 */
package com.sollalix.testonetest.helper;

import android.app.Activity;
import android.content.Context;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

public class AppTestHelper extends BaseTestHelper {

    private static AppTestHelper mInstance = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static AppTestHelper getInstance() {
        if (null == mInstance) {
            mInstance = new AppTestHelper();
        }

        return mInstance;
    }

    // 初始化Http请求参数
    @Override
    public void initHttpPostParam(Activity activty) {
        super.initHttpPostParam(activty);
        // The soft info, test type 1 and the total score are all taken from
        // CustomApplication.appTestResult, so it must be filled before uploading.
        infoReportHPP.setSoftInfo(CustomApplication.appTestResult.getSoftInfo());
        // 终端测试结果上报条目枚举类型
        infoReportHPP.setTestType(1);// =1，App能力测试
        infoReportHPP.setTotalScore(CustomApplication.appTestResult.getSoftInfo().getSoftScore());
    }

    @Override
    public void saveTestResult(Context context) {
        // Saves the result under "apptestresult" along with the current time, then marks that an
        // app test result exists.
        SettingPrefrenceUtils.saveAppTestResult(context, CustomApplication.appTestResult, "apptestresult");
        SettingPrefrenceUtils.saveAppTestTime(context, System.currentTimeMillis());
        CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT = true;
    }

    @Override
    public long uploadTestResult(Activity activity, TestHelperListener testHelperListener) {
        initHttpPostParam(activity);
        this.testHelperListener = testHelperListener;
        super.startUpLoad(activity);
        return threadID;
    }
}
