package com.sollalix.testonetest.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.RegisterHPP;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;

/**
 * 签到
 */
public class RegisterHelper {
    private static final int MSG_UPLOADAPPINFO = 1;
    private Context context;
    private NetHelper netHelper;
    private RegisterHPP registerHPP;

    /**
     * 接口回调
     */
    private NetHelperListener netHelperListener = new NetHelperListener() {
        @Override
        public void getDataFailed(int threadId) {
        }

        @Override
        public void getDataSuccessed(String responseData, int threadId) {
        }
    };

    /**
     * handler
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOADAPPINFO:
                    upLoadAppInfo();//上传应用信息
                    break;
                default:
                    break;
            }
        }
    };

    public RegisterHelper(Context context) {
        this.context = context;
        netHelper = new NetHelper(context.getApplicationContext(), netHelperListener);
    }

    /**
     * 初始化http 请求post参数
     */
    private void initHttpPostParam() {
        registerHPP = new RegisterHPP();
        registerHPP.setOp(context.getApplicationContext().getString(R.string.op_mark));
        registerHPP.setFingermark(CommonUtil.getIMEI(context.getApplicationContext()));
        registerHPP.setReleaseVer(CommonUtil.getReleaseVer());
        registerHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn",
                context));
        registerHPP.setVersion(CommonUtil.getAppVersionName(context));
    }

    /**
     * 签到
     */
    private void sign2Server() {
        initHttpPostParam();
        try {
            MyHttpRequest httpRequestParam = new MyHttpRequest(registerHPP, context.getApplicationContext()
                    .getString(R.string.url_mark));
            netHelper.post2Server(httpRequestParam);
        } catch (Exception e) {
            LOG.E("签到失败", e.toString());
        }
    }

    /**
     * 上传应用信息
     */
    private void upLoadAppInfo() {
        UpLoadAppInfosHelper appInfosHelper = new UpLoadAppInfosHelper();
        appInfosHelper.upLoadAll(context.getApplicationContext());
    }

    /**
     * 签到，并且上传应用信息
     */
    public void register() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                //判断是否联网
                if (NetHelper.networkState(context.getApplicationContext())) {
                    // A stored mark time of 0 means this is the first run. sign2Server is called
                    // only in this branch.
                    if (SettingPrefrenceUtils.getMarkTime(context.getApplicationContext()) == 0) {
                        // The time is saved before the request, so a failed sign-in still counts
                        // as done.
                        SettingPrefrenceUtils.saveMarkTime(context.getApplicationContext(),
                                System.currentTimeMillis());
                        mHandler.sendEmptyMessage(MSG_UPLOADAPPINFO);
                        sign2Server();
                    } else if (System.currentTimeMillis()
                            - SettingPrefrenceUtils.getMarkTime(context.getApplicationContext()) >= 24 * 60 * 60
                            * 1000) {
                        mHandler.sendEmptyMessage(MSG_UPLOADAPPINFO);
                        SettingPrefrenceUtils.saveMarkTime(context.getApplicationContext(),
                                System.currentTimeMillis());
                    }
                }
                super.run();
            }
        };
        thread.start();
    }
}
