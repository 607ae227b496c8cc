/*
 * Handles the reply with the circle categories by storing them on the activity, building a pager
 * adapter with a page for each, setting it on the ViewPager and linking the TabLayout to it. A
 * reply with no rows at any level changes nothing. An error reply runs the base handling and then
 * shows its message.
 */
package com.belvaza.interest.activity;

import com.belvaza.interest.adapter.InterestListFragmentPagerAdapter;
import com.belvaza.interest.model.InterestCircleTypeModle;
import com.belvaza.rest.BusinessResponse;
import com.belvaza.rest.BusinessResponseHandler;

/**
 * The loaded categories become the tabs and pages, the same set-up as categories passed in.
 */
class CircleTypeResponseListener extends BusinessResponseHandler<InterestCircleTypeModle> {
    final InterestListActivity activity;

    CircleTypeResponseListener(InterestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponseError(BusinessResponse<InterestCircleTypeModle> response) {
        super.onResponseError(response);
        activity.showToast(response.getErrorMsg());
    }

    @Override
    public void onResponseSuccess(BusinessResponse<InterestCircleTypeModle> response) {
        InterestCircleTypeModle model = response.getContent();
        // Returning here keeps whatever tabs and pages were already shown.
        if (model == null || model.getData() == null || model.getData().getRows() == null) {
            return;
        }
        activity.circleTypes = model.getData().getRows();
        // A new adapter is built for each reply, so the pages always match the stored circleTypes.
        activity.pagerAdapter = new InterestListFragmentPagerAdapter(activity.getSupportFragmentManager(), activity.circleTypes);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // Runs after setAdapter, since the TabLayout builds its tabs from the adapter the pager
        // holds.
        activity.tabLayout.setupWithViewPager(activity.viewPager);
    }
}
