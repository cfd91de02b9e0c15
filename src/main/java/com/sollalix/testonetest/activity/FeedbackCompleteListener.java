package com.sollalix.testonetest.activity;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.FeedbackHelperListener;

/**
 * {@link FeedbackActivity} The listener to the feedback complete.
 */
final class FeedbackCompleteListener implements FeedbackHelperListener {
    
    /**
     * {@link FeedbackActivity} The listener to the feedback complete.
     * @param feedbackSubmitClickListener The FeedbackSubmitClickListener.
     */
    FeedbackCompleteListener(FeedbackSubmitClickListener feedbackSubmitClickListener) {
        this.submitClickListener = feedbackSubmitClickListener;
    }
    
    /** The FeedbackSubmitClickListener. */
    final FeedbackSubmitClickListener submitClickListener;

    @Override
    public final void complete() {
        // Order is toast, then close the progress dialog, then finish the activity. Only complete
        // is handled, so this is where the dialog gets closed.
        this.submitClickListener.activity.toast(R.string.str_feedback_complete, 
                this.submitClickListener.activity);
        this.submitClickListener.activity.closeProgressDialog();
        this.submitClickListener.activity.finishActivity();
    }
}
