/*
 * Shows the terms-of-use layout under the inherited title bar, with the title set to the agreement
 * text and the agreement button hidden. Closing slides the screen out to the right.
 */
package com.sollalix.testonetest.activity;

import android.os.Bundle;
import android.view.View;

import com.sollalix.hawkeye.R;

/**
 * This screen shows the terms of use
 */
public class AgreementActivity extends TitleBarActivity {

    @Override
    protected void finishActivity() {
        finish();
        // The transition is overridden after finish so that the exit animation is the right-slide
        // pair.
        overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText(R.string.str_use_agreement);
        // The button is hidden because it would lead back to this same screen.
        btnAgreement.setVisibility(View.GONE);
    }

    @Override
    protected void restorData(Bundle savedInstanceState) {

    }

    @Override
    protected void setActivityView() {
        setContentView(R.layout.activity_agreement);
    }
}
