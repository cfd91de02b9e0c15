package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.hawkeye.R;

/**
 * {@link ExpressActivity} click event listener of back button.
 */
final class ExpressBackClickListener implements View.OnClickListener {
    
    /**
     * The{@link ExpressActivity} click event listener of back button.
     * @param expressActivity The ExpressActivity.
     */
    ExpressBackClickListener(ExpressActivity expressActivity) {
        this.activity = expressActivity;
    }
    
    /** The ExpressActivity. */
    final ExpressActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
        // Called right after finish so that the close uses these slide animations instead of the
        // default transition.
        this.activity.overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
    }
}
