package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

/**
 * 数据处理
 */
public class ProcessDataHelper {
    private Context context;

    public ProcessDataHelper(Context context) {
        this.context = context;
    }

    /**
     * 初始化应用测试结果
     */
    private void initAppTestResult() {
        if (null == CustomApplication.appTestResult) {
            AppTestResult testResult = SettingPrefrenceUtils.getAppTestResult(context.getApplicationContext(),
                    "apptestresult");
            if (null != testResult) {
                CustomApplication.appTestResult = testResult;
                CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT = true;
            }
        }
    }

    /**
     * 初始化硬件测试结果
     */
    private void initHardTestResult() {
        if (null == CustomApplication.hardwareTestResult) {
            HardwareTestResult testResult = SettingPrefrenceUtils.getHardwareTestResult(
                    context.getApplicationContext(), "hardwaretestresult");
            if (null != testResult) {
                CustomApplication.hardwareTestResult = testResult;
                CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT = true;
            }
        }
    }

    /**
     * 初始化综合测试结果
     */
    private void initMultipleTestResult() {
        if (null == CustomApplication.multipleTestResult) {
            MultipleTestResult testResult = SettingPrefrenceUtils
                    .getMultipleTestResult(context.getApplicationContext());
            if (null != testResult) {
                CustomApplication.multipleTestResult = testResult;
                CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT = true;
            }
        }
    }

    /**
     * 初始化测试结果
     */
    public void initTestResult() {
        initAppTestResult();
        initHardTestResult();
        initMultipleTestResult();
    }
}
