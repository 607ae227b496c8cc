/*
 * Handles the list of schools returned for a location in Register_SelectSchool1Activity. Every
 * outcome hides the loading indicator first. A non-empty list replaces the activity's schools
 * field and triggers a redraw. A null or empty list, an error or a failure only shows a toast.
 */
package com.belvaza.ui.activity;

import android.view.View;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.common.lib.log.Logger2;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.regist.RegistGetSchoolListByPositionResData;
import com.belvaza.rest.entities.regist.SchoolResult;

import java.util.ArrayList;
import java.util.List;

class SchoolListCallback implements ResponseCallback {
    final Register_SelectSchool1Activity activity;

    SchoolListCallback(Register_SelectSchool1Activity activity) {
        this.activity = activity;
    }

    public void onSchoolsLoaded(List<SchoolResult> schools) {
        activity.hideLoading();
        activity.loadingView.setVisibility(View.GONE);
        if (schools != null && schools.size() != 0) {
            Logger2.log(activity.TAG, schools.toString());

            // A new list is built rather than reused, and null entries are skipped, so a reply of
            // [A, null, B] leaves schools as [A, B].
            activity.schools = new ArrayList<SchoolResult>();
            for (SchoolResult schoolResult : schools) {
                if(null != schoolResult){
                    activity.schools.add(schoolResult);
                }
            }

            activity.refreshList();
        } else {
            activity.showToastMessage("未获得学校信息");
        }
    }

    @Override
    public ResponseData<List<SchoolResult>> createResponseData() {
        return new RegistGetSchoolListByPositionResData();
    }

    @Override
    public void onError(Exception e) {
        activity.hideLoading();
        activity.showToastMessage(e.getMessage());
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.hideLoading();
        activity.showToastMessage(errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        onSchoolsLoaded((List<SchoolResult>) result);
    }
}
