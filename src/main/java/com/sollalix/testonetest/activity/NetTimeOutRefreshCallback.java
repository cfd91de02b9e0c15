package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.util.NetTimeOutCallBack;

/**
 * The Net requests timeout callback.
 */
final class NetTimeOutRefreshCallback implements NetTimeOutCallBack {
    
    /**
     * The Net requests timeout callback.
     * @param mainTabActivity The MainTabActivity
     */
    NetTimeOutRefreshCallback(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }
    
    /** The MainTabActivity. */
    final MainTabActivity activity;

    @Override
    public final void back() {
    }

    @Override
    public final void refresh() {
        // Refresh searches again only while child 2 is shown; back does nothing.
        if (this.activity.viewFlipper.getDisplayedChild() == 2) {
            this.activity.searchPKer();
        }
    }
}
