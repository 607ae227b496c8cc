/*
 * Drives the category tabs: one InterestListFragment page per category, titled with the category
 * name. The page count and titles come straight from the list passed to the constructor.
 */
package com.belvaza.interest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvaza.interest.model.InterestCircleTypeModle;

import java.util.List;

/**
 * 兴趣圈分类的分页：每个分类一页圈子列表，分类名作为标签标题。
 */
public class InterestListFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference; position n of the pager maps to element n of this list.
     */
    private final List<InterestCircleTypeModle.DataEntity.CircleTypeinfo> circleTypes;

    public InterestListFragmentPagerAdapter(FragmentManager fm,
                                            List<InterestCircleTypeModle.DataEntity.CircleTypeinfo> circleTypes) {
        super(fm);
        this.circleTypes = circleTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page is built once with its category id.
        return InterestListFragment.newInstance(circleTypes.get(position).getId());
    }

    @Override
    public int getCount() {
        return circleTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab title for the page, the category name at the same index as its fragment.
        return circleTypes.get(position).getName();
    }
}
