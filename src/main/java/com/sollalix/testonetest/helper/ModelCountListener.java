package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * Passes the parsed SoftInfo to the helper's listener.
 */
final class ModelCountListener implements NetHelperListener {
    final ModelCountHelper modelCountHelper;

    ModelCountListener(ModelCountHelper modelCountHelper) {
        this.modelCountHelper = modelCountHelper;
    }

    @Override
    public final void getDataSuccessed(final String response, int taskId) {
        // modelCountHelperListener must be set before the request, because it is used without a
        // null check.
        try {
            final SoftInfo result = (SoftInfo) ParseHelper.strJSONtoObject(response, SoftInfo.class);
            this.modelCountHelper.modelCountHelperListener.successed(result);
            LOG.i("ModelCountHelper", "getModelCount 成功");
        } catch (final Exception e) {
            this.modelCountHelper.modelCountHelperListener.failed();
            LOG.e("ModelCountHelper", "getModelCount 失败" + e.toString());
        }
    }

    @Override
    public final void getDataFailed(int taskId) {
        this.modelCountHelper.modelCountHelperListener.failed();
        LOG.e("ModelCountHelper", "getModelCount 失败");
    }
}
