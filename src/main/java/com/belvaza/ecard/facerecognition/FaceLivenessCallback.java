/*
 * Handles the server's answer to an uploaded liveness face image. createResponseData supplies
 * ReqFaceLivenessData for reading the reply, and onSuccess casts the result to FaceLivebessRes. A
 * match notifies the waiting virtual-card listener and closes the screen. A mismatch, an error or
 * a failure each show a toast, open the timeout screen and close the capture activity.
 */
package com.belvaza.ecard.facerecognition;

import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.facerecognition.model.FaceLivebessRes;
import com.belvaza.ecard.facerecognition.model.ReqFaceLivenessData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ui.widget.ToastHelper;

class FaceLivenessCallback implements ResponseCallback {
    final FaceLivenessExpActivity activity;

    FaceLivenessCallback(FaceLivenessExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<FaceLivebessRes> createResponseData() {
        return new ReqFaceLivenessData();
    }

    @Override
    public void onSuccess(Object v) {
        FaceLivebessRes faceLivebessRes = (FaceLivebessRes) v;
        handleVerifyResult(faceLivebessRes);
    }

    public void handleVerifyResult(FaceLivebessRes faceLivebessRes) {
        if (faceLivebessRes.isSame()) {
            // The listener is a static field set by startFaceLivenessExp; when it is null, the
            // screen still closes but no one is notified.
            if (FaceLivenessExpActivity.openFaceRecognition != null) {
                FaceLivenessExpActivity.openFaceRecognition.getFaceRecognition();
            }
            activity.finish();
        }else {
            ToastHelper.showToast(activity,"不是同一人,请重新验证!");
            // The timeout screen is started before finish, so the user lands on it to try again.
            activity.startActivity(new Intent(activity,FaceLivenessTimeOutActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onError(Exception e) {
        // onFailure already opens the timeout screen and finishes
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String msg) {
        ToastHelper.showToast(activity,msg);
        activity.startActivity(new Intent(activity,FaceLivenessTimeOutActivity.class));
        activity.finish();
    }
}
