package com.sollalix.testonetest.activity;

import android.content.DialogInterface;

/**
 * No operation listener of Dialog confirm button.
 */
final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    
    /**
     * No operation listener of Dialog confirm button.
     * @param baseHardwareTestProcess The base process activity.
     */
    NoOpDialogClickListener(BaseHardwareTestProcess baseHardwareTestProcess) {
        this.process = baseHardwareTestProcess;
    }

    /** The base process activity. */
    final BaseHardwareTestProcess process;

    /**
     * Does nothing on click; the process reference is held but never used.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
