package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;

/**
 * Both outcomes call complete(), so the listener cannot tell success from failure.
 * feedbackHelperListener must be set, since it is not checked.
 */
final class FeedbackListener implements NetHelperListener {
    final FeedbackHelper feedbackHelper;

    FeedbackListener(FeedbackHelper feedbackHelper) {
        this.feedbackHelper = feedbackHelper;
    }

    @Override
    public final void getDataSuccessed(final String response, int taskId) {
        this.feedbackHelper.feedbackHelperListener.complete();
        LOG.i("FeedbackHelper", "Feedback 成功:" + response);
    }

    @Override
    public final void getDataFailed(int taskId) {
        this.feedbackHelper.feedbackHelperListener.complete();
        LOG.e("FeedbackHelper", "Feedback 失败");
    }
}
