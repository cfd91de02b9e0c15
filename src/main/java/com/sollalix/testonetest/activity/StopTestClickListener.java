package com.sollalix.testonetest.activity;

import android.content.DialogInterface;

/**
 * The listener to the click event of stopTest confirm button.
 */
final class StopTestClickListener implements DialogInterface.OnClickListener {
    
    /**
     * The listener to the click event of stopTest confirm button.
     * @param baseHardwareTestProcess The base process activity.
     */
    StopTestClickListener(BaseHardwareTestProcess baseHardwareTestProcess) {
        this.process = baseHardwareTestProcess;
    }

    /** The base process activity. */
    final BaseHardwareTestProcess process;

    /**
     * Any button this is attached to stops the test; which button is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.process.stopTest();
    }
}
