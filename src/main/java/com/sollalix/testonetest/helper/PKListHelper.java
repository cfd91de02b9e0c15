/*
 * Fetches a page of PK records for this device. getPKList stores the listener and builds a new
 * PKListHPP with the getIMEI value as fingermark, the offset, a fixed max of 10, the PK type, the
 * app version and the "source" meta-data value. It posts the request through a new NetHelper tied
 * to netHelperListener. The reply is parsed into a list of PKRecord for successed, and network or
 * parse failures call failed.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.PKRecord;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.PKListHPP;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

/**
 * 功能:
 * 获取PK记录列表
 */
public class PKListHelper {
    // 获取PK记录列表的请求option
    private PKListHPP pKListHPP;
    // netHelper调用请求服务器的实例
    private NetHelper netHelper;
    PKListHelperListener pKListHelperListener;
    private long threadID;

    /**
     * When no listener is set, both callbacks do nothing. A later getPKList call replaces the
     * listener that pending replies reach.
     */
    private NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataSuccessed(String jsonStr, int messageId) {
            if (pKListHelperListener != null) {
                try {
                    List<PKRecord> list = (List<PKRecord>)ParseHelper.strJSONtoListObject(
                            jsonStr, PKRecord.class);
                    pKListHelperListener.successed(list);
                } catch (Exception e) {
                    pKListHelperListener.failed();
                    // If successed throws, this catch also calls failed on the same listener.
                    LOG.E("getPKList 失败", e.toString());
                }
            }
        }

        @Override
        public void getDataFailed(int messageId) {
            if (pKListHelperListener != null) {
                pKListHelperListener.failed();
            }
        }
    };

    private void initHttpPostParam(Context context, int offset, int pkType) {
        pKListHPP = new PKListHPP();
        pKListHPP.setFingermark(CommonUtil.getIMEI(context));
        pKListHPP.setOp(context.getString(R.string.op_pkList));
        pKListHPP.setOffset(offset);
        // The page size is fixed at 10 per request, so callers move through results only by
        // changing offset.
        pKListHPP.setMax(10);
        pKListHPP.setPkType(pkType);
        pKListHPP.setVersion(CommonUtil.getAppVersionName(context));
        pKListHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
    }

    public long getPKList(Context context, PKListHelperListener pKListHelperListener, int offset, int pkType) {
        this.pKListHelperListener = pKListHelperListener;
        this.initHttpPostParam(context, offset, pkType);
        netHelper = new NetHelper(context, netHelperListener);
        MyHttpRequest myHttpRequest;
        try {
            myHttpRequest = new MyHttpRequest(pKListHPP, context.getString(R.string.url_pkList));
            threadID = netHelper.post2Server(myHttpRequest);
        } catch (Exception e) {
            LOG.E("getPKList 失败", e.toString());
            // The method returns 0 when building or posting throws, and otherwise returns the
            // value from post2Server.
            threadID = 0;
        }
        return threadID;
    }
}
