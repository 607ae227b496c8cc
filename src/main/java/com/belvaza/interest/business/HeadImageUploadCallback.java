/*
 * Handles the head image upload reply: failures show a toast, and a success that carries a head
 * image is broadcast with the circle id and then passed to the manager's listener.
 */
package com.belvaza.interest.business;

import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.interest.model.UpdateHeaderImageResponseData;
import com.belvaza.interest.model.UpdateHeaderImageResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

//上传头像回调
class HeadImageUploadCallback implements ResponseCallback {

    final HeadImageManager owner;

    /**
     * Circle id copied when the upload started; this is the id the broadcast reports, not the one
     * in the manager's detail.
     */
    final long circleId;

    HeadImageUploadCallback(HeadImageManager headImageManager, long inteId) {
        this.owner = headImageManager;
        this.circleId = inteId;
    }

    @Override
    public void onError(Exception exception) {
        onFailure(exception.getMessage());
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.showFailure(owner.context, message);
    }

    @Override
    public void onSuccess(Object result) {
        onUploaded((UpdateHeaderImageResult) result);
    }

    @Override
    public ResponseData<UpdateHeaderImageResult> createResponseData() {
        return new UpdateHeaderImageResponseData();
    }

    public void onUploaded(UpdateHeaderImageResult result) {
        LogUtil2.debug("-----上传头像成功------");
        // Sends no broadcast and calls no listener when the result or its head image is missing.
        if (result == null || result.getHeadImage() == null) {
            return;
        }

        // 发送广播
        Intent intent = new Intent("action_interest_modify_header");
        intent.putExtra("arg_interest_id", circleId);
        intent.putExtra("arg_interest_data", result.getHeadImage());

        // The broadcast is sent whether or not a listener is set.
        this.owner.context.sendBroadcast(intent);

        if (this.owner.listener != null) {
            this.owner.listener.onHeadImageUploaded(result);
        }
    }
}
