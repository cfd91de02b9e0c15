/*
 * Runs on the Looper of the thread that built the NetHelper and turns result messages into
 * listener calls. what values 10 and 11 match NetHelper's success and failure constants, and arg1
 * is passed on as the task id.
 */
package com.sollalix.testonetest.util.net;

import android.os.Handler;
import android.os.Message;

import com.sollalix.testonetest.util.LOG;

/**
 * 
ClassName:NetHelperHandler
Function:把请求结果分发给NetHelperListener
     
 */
final class NetHelperHandler extends Handler {
    final NetHelper netHelper;

    NetHelperHandler(NetHelper netHelper) {
        this.netHelper = netHelper;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 10: // 成功
            if(netHelper.netHelperListener!=null && msg.obj!=null){
                netHelper.netHelperListener.getDataSuccessed(msg.obj.toString(), msg.arg1);
            }else{
                LOG.e("NetHelper","error");
            }
            break;
        case 11: // 失败
            // A failure with no obj or no listener is only logged, so the listener never hears of
            // it.
            if(netHelper.netHelperListener!=null && msg.obj!=null){
                LOG.e("NetHelper",msg.obj.toString());
                netHelper.netHelperListener.getDataFailed(msg.arg1);
            }else{
                LOG.e("NetHelper","error");
            }
            
            break;
        }
        super.handleMessage(msg);
    }
}
