/*
 * Moves InterestListActivity's pager to the index of the tapped tab; unselect and reselect are
 * ignored.
 */
package com.belvaza.interest.activity;

import android.support.design.widget.TabLayout;

/**
 * A tapped tab shows its category's page.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final InterestListActivity activity;

    TabSelectedListener(InterestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
