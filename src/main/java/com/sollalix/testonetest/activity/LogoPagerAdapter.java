package com.sollalix.testonetest.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Adapter for LogoActivity ViewPager.
 */
final class LogoPagerAdapter extends PagerAdapter {

    /** The LogoActivity. */
    final LogoActivity activity;
    
    /**
     * The Adapter for LogoActivity ViewPager.
     * @param logoActivity The LogoActivity.
     */
    private LogoPagerAdapter(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }

    /**
     * The Adapter for LogoActivity ViewPager.
     * @param logoActivity The LogoActivity.
     * @param unused Ignored.
     */
    LogoPagerAdapter(LogoActivity logoActivity, byte unused) {
        // The byte argument is ignored; it only picks this package-visible constructor over the
        // private one.
        this(logoActivity);
    }

    /**
     * Pages are the views in activity.views indexed by position, so that list and getCount must
     * stay in step.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(this.activity.views.get(position));
    }

    @Override
    public final int getCount() {
        return this.activity.views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(this.activity.views.get(position));
        return this.activity.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches its key only
        // by identity.
        return view == object;
    }
}
