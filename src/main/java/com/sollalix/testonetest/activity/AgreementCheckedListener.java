package com.sollalix.testonetest.activity;

import android.widget.CompoundButton;

import com.sollalix.testonetest.util.LOG;

/**
 * The listener to the check change event of the user agreement checkbox.
 */
final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    /**
     * The listener to the check change event of the user agreement checkbox.
     * @param logoActivity The LogoActivity.
     */
    AgreementCheckedListener(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }
    
    /** The LogoActivity. */
    final LogoActivity activity;

    /**
     * Only logs; a check change has no other effect here.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LOG.d("用户体验协议", "用户体验协议");
    }
}
