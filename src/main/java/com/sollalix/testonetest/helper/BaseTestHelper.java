/*
 * Base for helpers that build and upload a device test report. It builds an InfoReportHPP with app
 * version, source, fingerprint, the stored location and a ModelInfo, and posts it through a
 * NetHelper whose callback parses a TestResultData and reports to the TestHelperListener.
 * Subclasses call super.initHttpPostParam and then add their own fields, set testHelperListener,
 * and call startUpLoad. startTest and stopTest switch both this class's static flag and
 * CustomApplication.isTesting.
 */
package com.sollalix.testonetest.helper;

import android.app.Activity;
import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.PositionInfo;
import com.sollalix.testonetest.model.TestResultData;
import com.sollalix.testonetest.model.http.InfoReportHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.HardwareInfoUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

public abstract class BaseTestHelper {

    /**
     * Static, so it is shared by every subclass instance. The constructor resets it to false, so
     * creating any helper clears a testing state set through another one.
     */
    private static boolean isTesting = false;

    protected InfoReportHPP infoReportHPP;

    protected NetHelper netHelper;
    /**
     * Both callbacks only log when no listener is set. An exception from parsing or from successed
     * leads to failed().
     */
    protected NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataFailed(int nTaskId) {
            if (null != testHelperListener) {
                testHelperListener.failed();
            } else {
                LOG.E("AppTestHelper", "testHelperListener:null");
            }
        }

        @Override
        public void getDataSuccessed(String strData, int nTaskId) {
            if (null != testHelperListener) {
                try {
                    TestResultData testResultData = ParseHelper.strJSONtoObject(strData, TestResultData.class);
                    LOG.I("BaseTestHelper", "上传记录成功");
                    testHelperListener.successed(testResultData);
                } catch (Exception e) {
                    LOG.E("BaseTestHelper", e.toString());
                    LOG.I("BaseTestHelper", "上传记录失败");
                    testHelperListener.failed();
                }
            } else {
                LOG.E("AppTestHelper", "testHelperListener:null");
            }
        }
    };

    protected TestHelperListener testHelperListener;
    // 地理位置
    protected PositionInfo positionInfo;
    // 手机型号
    protected ModelInfo modelInfo;
    /**
     * Holds the id returned by post2Server, or 0 when the upload could not start.
     */
    protected long threadID;

    /**
     * Each instance starts with empty position and model objects, which initHttpPostParam then
     * fills.
     */
    protected BaseTestHelper() {
        isTesting = false;
        positionInfo = new PositionInfo();
        modelInfo = new ModelInfo();
    }

    // 设置测试状态
    private void setTestState(boolean bTestState) {
        CustomApplication.isTesting = bTestState;
        isTesting = bTestState;
    }

    // 初始化Http请求参数
    protected void initHttpPostParam(final Activity activty) {
        // 网络请求参数
        infoReportHPP = new InfoReportHPP();
        infoReportHPP.setOp(activty.getString(R.string.op_infoReport));
        infoReportHPP.setVersion(CommonUtil.getAppVersionName(activty));
        infoReportHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", activty));
        infoReportHPP.setFingermark(CommonUtil.getIMEI(activty));
        infoReportHPP.setReleaseVer(CommonUtil.getReleaseVer());

        // 地理位置
        positionInfo.setLatitude((String) SettingPrefrenceUtils.getLocalLocationParam(activty).get("latitude"));
        // The location map is fetched separately for each coordinate. Values are cast to String,
        // so any other type stored under these keys throws ClassCastException.
        positionInfo.setLongitude((String) SettingPrefrenceUtils.getLocalLocationParam(activty).get("longitude"));
        positionInfo.setPosition(SettingPrefrenceUtils.getStrLocation(activty));
        infoReportHPP.setPositionInfo(positionInfo);

        // 手机型号
        if (null == CustomApplication.myModel) {
            // The model is loaded from preferences only while CustomApplication.myModel is still
            // null, and the loaded value is kept there for later calls.
            CustomApplication.myModel = SettingPrefrenceUtils.getModelInfo(activty);
        }
        if (null != CustomApplication.myModel) {
            // A model id of 0 starts a MatchModelHelper. Its callbacks write into this helper's
            // modelInfo: the server match on success, or the device brand, model, "android" and
            // screen size on failure.
            if (CustomApplication.myModel.getModelId() != 0) {
                modelInfo.setRelationId(CustomApplication.myModel.getRelationId());
                modelInfo.setBrandId(CustomApplication.myModel.getBrandId());
                modelInfo.setModelId(CustomApplication.myModel.getModelId());
                modelInfo.setBrandName(CustomApplication.myModel.getBrandName());
                modelInfo.setModelName(CustomApplication.myModel.getModelName());
            } else {
                MatchModelHelper matchModelHelper = new MatchModelHelper();
                MatchModelHelperListener matchModelHelperListener = new MatchModelHelperListener() {

                    @Override
                    public void successed(ModelInfo modelInfo) {
                        // A successful match also replaces the global cached model used by later
                        // reports.
                        CustomApplication.myModel = modelInfo;
                        BaseTestHelper.this.modelInfo.setRelationId(modelInfo.getRelationId());
                        BaseTestHelper.this.modelInfo.setBrandId(modelInfo.getBrandId());
                        BaseTestHelper.this.modelInfo.setModelId(modelInfo.getModelId());
                        BaseTestHelper.this.modelInfo.setBrandName(modelInfo.getBrandName());
                        BaseTestHelper.this.modelInfo.setModelName(modelInfo.getModelName());
                    }

                    @Override
                    public void failed() {
                        BaseTestHelper.this.modelInfo.setBrandName(CommonUtil.getBrand());
                        BaseTestHelper.this.modelInfo.setModelName(CommonUtil.getModel());
                        BaseTestHelper.this.modelInfo.setSyspfName("android");
                        BaseTestHelper.this.modelInfo.setDpiHeight(CommonUtil.getScreenHeight(activty));
                        BaseTestHelper.this.modelInfo.setDpiWidth(CommonUtil.getScreenWidth(activty));
                    }
                };
                matchModelHelper
                        .startMatch(activty, matchModelHelperListener);
            }
        } else {
            // When there is no cached model at all, only the device brand and model names are set,
            // and no match is started.
            modelInfo.setBrandName(CommonUtil.getBrand());
            modelInfo.setModelName(CommonUtil.getModel());
        }
        // CPU core count, type and chip are filled in every case, after whichever model branch
        // ran.
        modelInfo.setCpuNum(HardwareInfoUtil.getPhoneCpuNumCores());
        modelInfo.setCpuType(HardwareInfoUtil.getPhoneCpuType());
        modelInfo.setCpuChip(HardwareInfoUtil.getPhoneCpuModel(activty));
        infoReportHPP.setModelInfo(modelInfo);
    }

    /**
     * Reads the static flag, so every helper instance reports the same value.
     */
    public boolean isTestingNow() {
        return isTesting;
    }

    // 保存测试结果
    public abstract void saveTestResult(Context context);

    /**
     * 开始测试
     */
    public void startTest() {
        setTestState(true);
    }

    // 上传测试结果
    protected void startUpLoad(Context context) {
        // Without a network, the listener's failed() is called directly, so testHelperListener
        // must be set before this runs.
        if (NetHelper.networkState(context)) {
            netHelper = new NetHelper(context, this.netHelperListener);

            // When building or posting throws, threadID becomes 0 and the listener is not called
            // from here.
            try {
                MyHttpRequest myHttpRequest = new MyHttpRequest(infoReportHPP, context.getString(R.string.url_infoReport));
                threadID = netHelper.post2Server(myHttpRequest);
            } catch (Exception e) {
                LOG.E("上报测试结果失败", e.toString());
                threadID = 0;
            }
        } else {
            testHelperListener.failed();
            LOG.E("上报测试结果失败", "网络不可用");
            threadID = 0;
        }
    }

    /**
     * 停止测试
     */
    public void stopTest() {
        setTestState(false);
    }

    // 上传测试记录
    public abstract long uploadTestResult(Activity activity,
                                          TestHelperListener testHelperListener);
}
