/*
 * Builds and stores combined hardware-and-software test results on top of BaseTestHelper, as one
 * lazily created instance. uploadTestResult fills the inherited report parameters from
 * CustomApplication.multipleTestResult, records the listener, and starts the base upload.
 * saveTestResult first sets the total score on that result, then saves it with the current time
 * and sets the application flag.
 */
package com.sollalix.testonetest.helper;

import android.app.Activity;
import android.content.Context;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.OriginalHardDataInfo;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

/**
 * 功能:
 * 综合测试上传处理类
 */
public class MultipleTestHelper extends BaseTestHelper {
    private static MultipleTestHelper mInstance;

    private MultipleTestHelper(){

    }

    public static MultipleTestHelper getInstance(){
        if(mInstance == null ){
            mInstance = new MultipleTestHelper();
        }
        return mInstance;
    }


    @Override
    public void initHttpPostParam(Activity activity){
        super.initHttpPostParam(activity);
        infoReportHPP.setHardInfo(CustomApplication.multipleTestResult.getHardInfo());
        infoReportHPP.setSoftInfo(CustomApplication.multipleTestResult.getSoftInfo());
        infoReportHPP.setTestType(3);
        // The total is the hardware score plus the software score, so 3000 + 1200 gives 4200.
        // saveTestResult computes the same sum.
        infoReportHPP.setTotalScore(CustomApplication.multipleTestResult.getHardInfo().getHardScore()
                + CustomApplication.multipleTestResult.getSoftInfo().getSoftScore());
        infoReportHPP.setOriginalHard(OriginalHardDataInfo.getInstance());
    }

    /**
     * 把综合测试结果保存到本地
     * @param context
     */
    @Override
    public void saveTestResult(Context context){
        // The total is written into the result before saving so that the saved result holds the
        // sum.
        CustomApplication.multipleTestResult.setTotalScore(
                CustomApplication.multipleTestResult.getHardInfo().getHardScore()
                        + CustomApplication.multipleTestResult.getSoftInfo().getSoftScore());
        // 保存综合测试结果（包含硬件和软件）
        SettingPrefrenceUtils.saveMultipleTestResult(context,
                CustomApplication.multipleTestResult);
        SettingPrefrenceUtils.saveMultipleTestTime(context, System.currentTimeMillis());
        CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT = true;
    }

    @Override
    public long uploadTestResult(Activity activity, TestHelperListener testHelperListener) {
        // The parameters are filled and the listener is set before startUpLoad runs.
        initHttpPostParam(activity);
        this.testHelperListener = testHelperListener;
        super.startUpLoad(activity);
        return threadID;
    }
}
