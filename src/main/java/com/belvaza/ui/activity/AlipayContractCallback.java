/*
 * Handles the server's reply to an Alipay contract-state request made from
 * MessageLoginAndRegistActivity, and works directly on that activity's submit button, dialogs and
 * preferences. onSuccess casts the result and passes it to onContractStateResult, which branches
 * on the reply code. onError sends the exception message to onFailure, so both kinds of failure
 * end as a toast.
 */
package com.belvaza.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultAlipayContractStateResponseData;
import com.belvaza.rest.entities.DefaultAlipayContractStateResult;
import com.belvaza.rest.entities.login.LoginUserResult;

class AlipayContractCallback implements ResponseCallback {
    final MessageLoginAndRegistActivity activity;

    AlipayContractCallback(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    public void onContractStateResult(DefaultAlipayContractStateResult response) {
        activity.submitButton.setEnabled(true);
        activity.closeProgressDialog();
        // Code -99 opens the contract dialog in mode 1 with the cancel address from the reply
        // data. Code 0 takes the success path below. Any other code only shows the server message.
        if (response.getCode_() == -99) {
            AlipayContractUtil.showContractDialog(activity, 1, response.getData().getAlipayCancelAddress());
        } else if (response.getCode_() == 0) {
            // On success, the cached user record is marked as having neither a bound card nor a
            // bound e-card, stored back and announced by broadcast. The activity then returns
            // RESULT_OK with an empty Intent and closes.
            LoginUserResult userResult = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class).getUserInfo();
            userResult.setBindCard(false);
            userResult.setIsBindEcard(false);
            activity.getApplicationPreference().setUserInfo(userResult);
            activity.setUserInfoChangeBroadcast();
            Intent i = new Intent();
            activity.setResult(Activity.RESULT_OK, i);
            activity.showToastMessage(response.getMessage_());
            activity.finish();
        } else {
            activity.showToastMessage(response.getMessage_());
        }
    }

    @Override
    public ResponseData<DefaultAlipayContractStateResult> createResponseData() {
        return new DefaultAlipayContractStateResponseData();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showToastMessage(errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        onContractStateResult((DefaultAlipayContractStateResult) result);
    }
}
