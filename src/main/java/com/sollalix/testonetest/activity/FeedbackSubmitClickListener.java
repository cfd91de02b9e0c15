package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.FeedbackHelper;

/**
 *{@link FeedbackActivity} The listener to the feedback submit button.
 */
final class FeedbackSubmitClickListener implements View.OnClickListener {
    
    /**
     *{@link FeedbackActivity} The listener to the feedback submit button.
     * @param feedbackActivity The FeedbackActivity.
     */
    FeedbackSubmitClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }
    
    /** The FeedbackActivity. */
    final FeedbackActivity activity;

    @Override
    public final void onClick(View v) {
        // Only the submit button acts; clicks from any other view are ignored.
        switch (v.getId()) {
        case R.id.btn_feedback_submit:
            // The progress dialog is shown before the request, and FeedbackCompleteListener closes
            // it in complete.
            this.activity.showProgressDialog();
            FeedbackHelper feedbackHelper = new FeedbackHelper();
            feedbackHelper.feedback(this.activity, this.activity.getFeedback(), 
                    new FeedbackCompleteListener(this));
            break;
        default:
            break;
        }
    }
}
