/*
 * Handles the reply to a password change confirmed by SMS code. On success it ends the session and
 * routes to login. On error or failure it resets the code boxes and shows the message, so the user
 * can enter a code again.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.business.BusinessSession;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.utils.LoginLauncher;

class VerifyPhoneChangePwdCallback implements ResponseCallback<DefaultResResult> {
    VerifyPhoneChangePwdCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The session is cleared and logout runs before LoginLauncher opens login. This screen
     * finishes last. The toast asks the user to sign in again.
     */
    public void onPasswordChanged(DefaultResResult result) {
        activity.enableResend();
        BusinessSession.getInstance().clear();
        activity.showToast("修改成功，请重新登录");
        activity.logout();
        activity.goNextStep();
        new LoginLauncher(activity).launch();
        activity.finish();
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception error) {
        onFailure(error.getMessage());
    }

    @Override
    public void onFailure(String message) {
        // Only the code boxes are reset here; the session is left as it was.
        activity.codeInput.resetCode();
        activity.showToast(message);
    }

    @Override
    public void onSuccess(DefaultResResult result) {
        onPasswordChanged(result);
    }

    final VerifyPhoneActivity activity;
}
