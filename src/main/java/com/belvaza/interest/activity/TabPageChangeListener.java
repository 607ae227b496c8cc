/*
 * Keeps InterestListActivity's static currentInterestId in step with the page the pager settles
 * on; scroll progress and scroll state callbacks do nothing.
 */
package com.belvaza.interest.activity;

import android.support.v4.view.ViewPager;

/**
 * The page shown names the current category.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final InterestListActivity activity;

    TabPageChangeListener(InterestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A page index past the loaded category list leaves the current id unchanged instead of
        // throwing.
        if (position < activity.circleTypes.size()) {
            InterestListActivity.currentInterestId = activity.circleTypes.get(position).getId();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
