package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.LOG;

/**
 * The listener to the click event of用户体验协议.
 */
final class AgreementClickListener implements View.OnClickListener {
    
    /**
     *The listener to the click event of用户体验协议.
     * @param logoActivity The LogoActivity.
     */
    AgreementClickListener(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }
    
    /** The LogoActivity. */
    final LogoActivity activity;

    @Override
    public final void onClick(View v) {
        LOG.d("用户体验协议 btn", "用户体验协议 btnbtnbtn");
        Intent intent = new Intent(this.activity, ExpressActivity.class);
        this.activity.startActivity(intent);
        // Called right after startActivity so ExpressActivity opens with these slide animations;
        // ExpressBackClickListener sets its own pair on close.
        this.activity.overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_out);
    }
}
