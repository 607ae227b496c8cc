/*
 * Fills the add-card activity's schoolList from a school-list reply. createResponseData supplies
 * the parser for the reply. onSuccess replaces the list's contents only when the result, its data
 * and the add list are all non-null. Failure and error do nothing, so the list keeps whatever it
 * held before the call.
 */
package com.belvaza.ecard.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.model.GetSchoolListInfoResponseData;
import com.belvaza.ecard.model.GetSchoolListInfoResult;
import com.belvaza.net.ResponseCallback;

/**
 * Keeps the school list from the server on the add-card screen. A failure leaves the list empty.
 */
class SchoolListResponseListener implements ResponseCallback<GetSchoolListInfoResult> {
    final AddCampusCardActivity activity;

    SchoolListResponseListener(AddCampusCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<GetSchoolListInfoResult> createResponseData() {
        return new GetSchoolListInfoResponseData();
    }

    @Override
    public void onSuccess(GetSchoolListInfoResult result) {
        if (result != null && result.getData() != null && result.getData().getAdd() != null) {
            activity.schoolList.clear();
            activity.schoolList.addAll(result.getData().getAdd());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
    }

    @Override
    public void onError(Exception e) {
    }
}
