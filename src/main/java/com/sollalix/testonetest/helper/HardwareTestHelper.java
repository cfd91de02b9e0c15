/*
 * Builds and stores hardware-only test results on top of BaseTestHelper, as one lazily created
 * instance. uploadTestResult fills the inherited report parameters from
 * CustomApplication.hardwareTestResult and OriginalHardDataInfo, records the listener, and then
 * starts the base upload. saveTestResult writes the same result and the current time to
 * preferences and sets the application flag.
 */
package com.sollalix.testonetest.helper;

import android.app.Activity;
import android.content.Context;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.OriginalHardDataInfo;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

/**
 * <p>硬件测试上传结果处理类</p>
 */
public class HardwareTestHelper extends  BaseTestHelper{
    private static HardwareTestHelper mInstance;

    private HardwareTestHelper(){

    }

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static HardwareTestHelper getInstance(){
        if(mInstance == null ){
            mInstance = new HardwareTestHelper();
        }
        return mInstance;
    }


    @Override
    public void initHttpPostParam(Activity activity){
        super.initHttpPostParam(activity);
        infoReportHPP.setTestType(2);
        // The reported total is the hardware score alone, with no software part added.
        infoReportHPP.setTotalScore(CustomApplication.hardwareTestResult.getHardInfo().getHardScore());
        infoReportHPP.setHardInfo(CustomApplication.hardwareTestResult.getHardInfo());
        infoReportHPP.setOriginalHard(OriginalHardDataInfo.getInstance());
    }

    /**
     * 把硬件测试结果保存到本地
     * @param context
     */
    @Override
    public void saveTestResult(Context context){
        SettingPrefrenceUtils.saveHardwareTestResult(context, CustomApplication.hardwareTestResult, "hardwaretestresult");
        SettingPrefrenceUtils.saveHardTestTime(context, System.currentTimeMillis());
        CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT = true;
    }

    @Override
    public long uploadTestResult(Activity activity, TestHelperListener testHelperListener) {
        initHttpPostParam(activity);
        this.testHelperListener = testHelperListener;
        super.startUpLoad(activity);
        return threadID;
    }

}
