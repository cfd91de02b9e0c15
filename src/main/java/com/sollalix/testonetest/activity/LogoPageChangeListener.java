/*
 * Keeps LogoActivity's paging controls in step with the selected ViewPager page. The checkbox cb
 * and the button btn show only on the last page, and one of three dot images is highlighted to
 * mark the position. The scroll callbacks do nothing.
 */
package com.sollalix.testonetest.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.LOG;

/**
 * The listener to the click event of ViewPager change.
 */
final class LogoPageChangeListener implements ViewPager.OnPageChangeListener {
    
    /**
     * The listener to the click event of ViewPager change.
     * @param logoActivity The LogoActivity.
     */
    LogoPageChangeListener(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }
    
    /** The LogoActivity. */
    final LogoActivity activity;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        LOG.d("onPageSelected", "onPageSelected:" + position);
        // The last page is derived from the adapter count; with three views, only position 2 shows
        // cb and btn. INVISIBLE keeps their layout space on the other pages.
        if (position == this.activity.viewPager.getAdapter().getCount() - 1) {
            this.activity.cb.setVisibility(View.VISIBLE);
            this.activity.btn.setVisibility(View.VISIBLE);
        } else {
            this.activity.cb.setVisibility(View.INVISIBLE);
            this.activity.btn.setVisibility(View.INVISIBLE);
        }
        // Only positions 0 to 2 have dot handling, and each highlights exactly one dot; any higher
        // position leaves the dots as they were.
        switch (position) {
        case 0:
            this.activity.dotView1.setImageResource(R.drawable.logo_dot_bule);
            this.activity.dotView2.setImageResource(R.drawable.logo_dot_gray);
            this.activity.dotView3.setImageResource(R.drawable.logo_dot_gray);
            break;

        case 1:
            this.activity.dotView1.setImageResource(R.drawable.logo_dot_gray);
            this.activity.dotView2.setImageResource(R.drawable.logo_dot_bule);
            this.activity.dotView3.setImageResource(R.drawable.logo_dot_gray);
            break;

        case 2:
            this.activity.dotView1.setImageResource(R.drawable.logo_dot_gray);
            this.activity.dotView2.setImageResource(R.drawable.logo_dot_gray);
            this.activity.dotView3.setImageResource(R.drawable.logo_dot_bule);
            break;
        default:
            break;
        }
    }
}
