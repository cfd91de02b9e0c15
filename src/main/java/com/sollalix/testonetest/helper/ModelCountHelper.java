/*
 * Fetches count statistics for a model from the server. getModelCount stores the listener and
 * builds a new ModelCountHPP from the model's relation id and release version. The request also
 * carries the getIMEI value as fingermark, the app version and the "source" meta-data value. It is
 * posted through a new NetHelper tied to netHelperListener. The reply is parsed as
 * ModelCountResult, only its SoftInfo part reaches successed, and network or parse errors call
 * failed.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.http.ModelCountHPP;
import com.sollalix.testonetest.model.http.ModelCountResult;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * 功能:
 * 获取机型统计信息
 */
public class ModelCountHelper {
    // 获取机型统计信息的请求option
    private ModelCountHPP modelCountHPP;
    // netHelper调用请求服务器的实例
    private NetHelper netHelper;
    ModelCountHelperListener modelCountHelperListener;
    private long threadID;

    /**
     * Both callbacks call the listener without checking it for null, so getModelCount needs a
     * non-null listener.
     */
    private NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataSuccessed(String jsonStr, int requestCode) {
            try {
                ModelCountResult modelCountResult = (ModelCountResult) ParseHelper.strJSONtoObject(
                        jsonStr, ModelCountResult.class);
                // If successed throws, the catch calls failed as well, so one reply can reach both
                // callbacks.
                modelCountHelperListener.successed(modelCountResult.getSoftInfo());
                LOG.I("ModelCountHelper", "getModelCount 成功");
            } catch (Exception e) {
                modelCountHelperListener.failed();
                LOG.E("ModelCountHelper", "getModelCount 失败" + e.toString());
            }
        }

        @Override
        public void getDataFailed(int requestCode) {
            modelCountHelperListener.failed();
            LOG.E("ModelCountHelper", "getModelCount 失败");
        }
    };

    /**
     * Each call replaces the previous request object held in modelCountHPP.
     */
    private void initHttpPostParam(Context context, ModelInfo modelInfo, int type) {
        modelCountHPP = new ModelCountHPP();
        modelCountHPP.setOp(context.getString(R.string.op_modelCount));
        // relationId and the release version are taken from modelInfo, so a chosen other release
        // of this model is asked for.
        modelCountHPP.setRelationId(modelInfo.getRelationId());
        modelCountHPP.setFingermark(CommonUtil.getIMEI(context));
        modelCountHPP.setReleaseVer(modelInfo.getReleaseVer());
        modelCountHPP.setVersion(CommonUtil.getAppVersionName(context));
        modelCountHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
    }

    public long getModelCount(Context context, ModelCountHelperListener modelCountHelperListener, ModelInfo modelInfo, int type) {
        this.modelCountHelperListener = modelCountHelperListener;
        this.initHttpPostParam(context, modelInfo, type);
        netHelper = new NetHelper(context, netHelperListener);
        MyHttpRequest myHttpRequest;

        try {
            myHttpRequest = new MyHttpRequest(modelCountHPP, context.getString(R.string.url_modelCount));
            threadID = netHelper.post2Server(myHttpRequest);
        } catch (Exception e) {
            LOG.E("getModelCount 失败", e.toString());
            // The method returns 0 when building or posting throws, and otherwise returns the
            // value from post2Server.
            threadID = 0;
        }
        return threadID;
    }
}
