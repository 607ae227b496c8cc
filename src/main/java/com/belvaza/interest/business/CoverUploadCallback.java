/*
 * Response handler for a cover photo upload. Errors and failures show a failure toast in the
 * owner's context, and a success is cast to UpdateCoverImageResult and passed to the owner's
 * listener.
 */
package com.belvaza.interest.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.interest.model.UpdateCoverImageResponseData;
import com.belvaza.interest.model.UpdateCoverImageResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

/**
 * 上传兴趣圈封面照片回调
 */
class CoverUploadCallback implements ResponseCallback{

    final CoverImageUpdater owner;

    CoverUploadCallback(CoverImageUpdater updater){
        this.owner = updater;
    }

    @Override
    public void onError(Exception exception)
    {
        // The exception is reduced to its message so both error paths show the same toast.
        onFailure(exception.getMessage());
    }

    @Override
    public void onFailure(String message)
    {
        ToastHelper.showFailure(owner.context, message);
    }

    @Override
    public void onSuccess(Object result)
    {
        onCoverUploaded((UpdateCoverImageResult)result);
    }

    @Override
    public ResponseData<UpdateCoverImageResult> createResponseData() {
        return new UpdateCoverImageResponseData();
    }

    public void onCoverUploaded(UpdateCoverImageResult result)
    {
        LogUtil2.debug("-----上传封面成功------"+result);
        // A missing result or cover image ends here without notifying the listener.
        if(result == null || result.getCoverImage() == null)
            return;

        if(owner.listener != null){
            owner.listener.onCoverImageUpdated(result);
        }

    }
}
