/*
 * Turns the network reply for a shield-user delete into a call on the caller's DeleteCallback.
 * createResponseData tells the client to parse the reply as DefaultPayResponseData. onSuccess
 * casts the parsed object and passes it to handleResult, which shows a toast and fires onDeleted
 * when the result is not null. Errors are routed to onFailure, which only shows a toast and never
 * calls the callback.
 */
package com.belvaza.ui.activity.mysetting.secret.request;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

class DeleteResponseListener implements ResponseCallback {
    final ShieldUserDeleter owner;
    final ShieldUserDeleter.DeleteCallback callback;

    DeleteResponseListener(ShieldUserDeleter deleter, ShieldUserDeleter.DeleteCallback deleteCallback) {
        this.owner = deleter;
        this.callback = deleteCallback;
    }

    public void handleResult(DefaultPayResResult result) {
        // A null result does nothing at all: no toast, no callback, no log.
        if (result != null) {
            if (this.callback != null) {
                // The toast is shown only when a callback exists, so a null callback also means no
                // success message.
                ToastHelper.show(this.owner.context, "");
                this.callback.onDeleted();
            }
            LogUtil2.log("" + result.getData());
        }
    }

    @Override
    public ResponseData<DefaultPayResResult> createResponseData() {
        return new DefaultPayResponseData();
    }

    @Override
    public void onError(Exception e) {
        // Only the message is forwarded, and onFailure does not use it, so the exception text is
        // never shown.
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.show(this.owner.context, "");
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((DefaultPayResResult) result);
    }
}
