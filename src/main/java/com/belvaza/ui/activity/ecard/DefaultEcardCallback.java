/*
 * Fetches default card info for a BaseNFCActivity and hands the reply's data string, unchanged, to
 * a CardInfoListener.
 */
package com.belvaza.ui.activity.ecard;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultEcardResResult;
import com.belvaza.rest.entities.DefaultEcardResponseData;

class DefaultEcardCallback implements ResponseCallback {
    final BaseNFCActivity activity;
    final BaseNFCActivity.CardInfoListener listener;

    DefaultEcardCallback(BaseNFCActivity baseNFCActivity, BaseNFCActivity.CardInfoListener cardInfoListener) {
        this.activity = baseNFCActivity;
        this.listener = cardInfoListener;
    }

    public void handleResult(DefaultEcardResResult defaultEcardResResult) {
        // A null listener or a null reply is dropped without any message to the user.
        if (this.listener != null && defaultEcardResResult != null) {
            this.listener.onCardInfo(defaultEcardResResult.getData());
        }
    }

    @Override
    public ResponseData<DefaultEcardResResult> createResponseData() {
        return new DefaultEcardResponseData();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    /**
     * The server message is not shown: every failure, including errors routed here from onError,
     * gives the same fixed toast.
     */
    @Override
    public void onFailure(String str) {
        this.activity.showToastMessage("哎呦，查不到您的卡信息");
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((DefaultEcardResResult) obj);
    }
}
