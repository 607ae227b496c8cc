/*
 * Handles the server reply to a card unbind request and turns it into UI changes on
 * EcardUnbindActivity. createResponseData supplies the reply type to parse into. A parsed reply
 * goes through onSuccess to handleResult, a server-side failure goes to onFailure, and an
 * exception goes to onError. handleResult and onFailure close the progress dialog themselves.
 * Failures and unhandled codes enable the unbind button again.
 */
package com.belvaza.ui.activity.ecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.data.UserCardHelper;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultAlipayContractStateResponseData;
import com.belvaza.rest.entities.DefaultAlipayContractStateResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.widget.ToastHelper;

class EcardUnbindCallback implements ResponseCallback<DefaultAlipayContractStateResult> {

    final EcardUnbindActivity activity;

    EcardUnbindCallback(EcardUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<DefaultAlipayContractStateResult> createResponseData() {
        return new DefaultAlipayContractStateResponseData();
    }

    @Override
    public void onSuccess(DefaultAlipayContractStateResult data) {
        handleResult(data);
    }

    @Override
    public void onFailure(String reason) {
        activity.closeProgressDialog();
        activity.unbindButton.setEnabled(true);
        activity.showToastMessage(reason);
    }

    @Override
    public void onError(Exception e) {
        // No views are touched here; the exception message travels as message.obj to the
        // activity's errorHandler, which handles it on that handler's own thread.
        Message message = new Message();
        message.obj = e.getMessage();
        activity.errorHandler.sendMessage(message);
    }

    public void handleResult(DefaultAlipayContractStateResult result) {
        activity.closeProgressDialog();
        // Only codes -99 and 0 get their own handling. Any other code shows the server message
        // and enables the button again, so the user can retry.
        if (result.getCode_() == -99) {
            AlipayContractUtil.showContractDialog(activity, 1, result.getData().getAlipayCancelAddress());
            activity.unbindButton.setEnabled(true);
        } else if (result.getCode_() == 0) {
            // Clears both bind flags on the shared LoginUserResult bean, saves it in the
            // application preference and broadcasts the change before finishing, so other screens
            // see the card as unbound.
            LoginUserResult user = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
            user.setBindCard(false);
            user.setIsBindEcard(false);
            activity.getApplicationPreference().setUserInfo(user);
            activity.setUserInfoChangeBroadcast();
            UserCardHelper.notifyCardUnbound(activity);
            Intent resultIntent = new Intent();
            // RESULT_OK with an empty intent tells the calling screen that the unbind went
            // through.
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
            ToastHelper.show(activity, result.getMessage_());
        } else {
            activity.unbindButton.setEnabled(true);
            ToastHelper.show(activity, result.getMessage_());
        }
    }
}
