/*
 * Response handler for the school follow request. A success whose result flag is true flips
 * widget.attentionAction between "add" and "cancel", so the next click performs the opposite
 * action. An error or failure leaves attentionAction untouched and calls the widget's
 * updateAttentionButton.
 */
package com.belvaza.bbs.widget;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class SchoolAttentionResponseHandler implements ResponseCallback {
    final SchoolDetailsHeadWidget widget;

    SchoolAttentionResponseHandler(SchoolDetailsHeadWidget widget) {
        this.widget = widget;
    }

    public void handleResult(DefaultResResult result) {
        // A success with a false flag changes nothing, so the button keeps the look the click gave
        // it.
        if (result.isResult_()) {
            if("add".equals(widget.attentionAction)){
                widget.attentionAction = "cancel";
            }else if("cancel".equals(widget.attentionAction)){
                widget.attentionAction = "add";
            }
        }
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception ex) {
        widget.updateAttentionButton();
    }

    @Override
    public void onFailure(String msg) {
        widget.updateAttentionButton();
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((DefaultResResult) result);
    }
}
