/*
 * Routes clicks on MainTabActivity's top tabs and action buttons by view id; the tabs map to
 * switcher indexes 0 (test), 1 (world rank) and 2 (PK).
 */
package com.sollalix.testonetest.activity;

import android.view.View;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.net.NetHelper;

/**
 * The MainTabActivity All button click events listener.
 */
final class MainTabClickListener implements View.OnClickListener {
    
    /**
     * The MainTabActivity All button click events listener.
     * @param mainTabActivity The MainTabActivity
     */
    MainTabClickListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }
    
    /** The MainTabActivity. */
    final MainTabActivity activity;

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        
        case R.id.tv_topSwitcher_test:
            this.activity.switchTopSwitcher(0);
            break;

        case R.id.tv_topSwitcher_worldRank:
            // With a network connection the world rank is loaded; without one a network error
            // dialog is shown. In both cases the switcher then moves to tab 1.
            if (NetHelper.networkState(this.activity.getApplicationContext())) {
                this.activity.enterWorldRank();
            } else {
                this.activity.dialog.showNetErrorDialog(this.activity);
            }
            this.activity.switchTopSwitcher(1);
            break;

        case R.id.tv_topSwitcher_pk:
            this.activity.switchTopSwitcher(2);
            break;

        case R.id.btn_test_startTest:
            this.activity.test();
            break;

        case R.id.btn_startPK:
            this.activity.startPK();
            break;

        // Clicks from any other view id are ignored.
        default:
            break;
        }
    }
}
