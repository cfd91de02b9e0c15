package com.sollalix.testonetest.activity;

import android.widget.CompoundButton;

import com.sollalix.hawkeye.R;

/**
 * {@link FeedbackActivity} The listener to the CheckBox button changes 
 * the Drawable.
 */
final class CheckBoxDrawableListener implements CompoundButton.OnCheckedChangeListener {
    
    /**
     * {@link FeedbackActivity} The listener to the CheckBox button changes 
     * the Drawable.
     * @param feedbackActivity The FeedbackActivity.
     */
    CheckBoxDrawableListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }
    
    /** The FeedbackActivity. */
    final FeedbackActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button drawable is swapped on every change: pressed when checked, normal otherwise.
        // The activity field is not used.
        if (isChecked) {
            buttonView.setButtonDrawable(R.drawable.btn_choose_pressed);
        } else {
            buttonView.setButtonDrawable(R.drawable.btn_choose_normal);
        }
    }
}
