package com.belvaza.ecard.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.model.AddEcardOkInfoResponseData;
import com.belvaza.ecard.model.AddEcardOkInfoResult;
import com.belvaza.net.ResponseCallback;

/**
 * Reply to the add-card request: success closes the screen with RESULT_OK so the card list
 * reloads; failure keeps the form and shows the reason.
 */
class AddCampusCardCallback implements ResponseCallback<AddEcardOkInfoResult> {
    final AddCampusCardActivity activity;

    AddCampusCardCallback(AddCampusCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<AddEcardOkInfoResult> createResponseData() {
        return new AddEcardOkInfoResponseData();
    }

    @Override
    public void onSuccess(AddEcardOkInfoResult result) {
        activity.dismissProgress();
        activity.okInfo = result;
        activity.showMessage("添加成功");
        activity.setResult(AddCampusCardActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.dismissProgress();
        activity.showMessage(errorMsg);
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }
}
