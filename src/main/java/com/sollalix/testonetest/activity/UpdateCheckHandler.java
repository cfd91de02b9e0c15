package com.sollalix.testonetest.activity;

import android.os.Handler;
import android.os.Message;

import com.sollalix.testonetest.util.net.UpdateHelper;

/**
 * The handler for update check of {@link MainActivity}.
 */
final class UpdateCheckHandler extends Handler {
    
    /**
     * The handler for update check of {@link MainActivity}.
     * @param mainActivity The MainActivity.
     */
    UpdateCheckHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    
    /** The MainActivity. */
    final MainActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        // Only message 1 starts an update check, using a listener that ignores every outcome. All
        // other messages are passed on without action.
        switch (msg.what) {
        case 1:
            UpdateHelper updateHelper = new UpdateHelper(this.activity, 
                    new NoOpUpdateListener(this), false);
            updateHelper.checkUpdate();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
