/*
 * Response handler for a topic follow request. A success with a true result flag toggles
 * infoView.attentionAction between "add" and "cancel". An error or failure calls infoView.initView
 * and leaves attentionAction as it was before the click.
 */
package com.belvaza.bbs.widget;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class TopicAttentionResponseHandler implements ResponseCallback {
    final TopicInfoViewNew infoView;

    TopicAttentionResponseHandler(TopicInfoViewNew topicInfoView) {
        infoView = topicInfoView;
    }

    public void handleResult(DefaultResResult result) {
        if (result.isResult_()) {
            if("add".equals(infoView.attentionAction)){
                infoView.attentionAction = "cancel";
            }else if("cancel".equals(infoView.attentionAction)){
                infoView.attentionAction = "add";
            }
        }
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception ex) {
        infoView.initView();
    }

    @Override
    public void onFailure(String msg) {
        infoView.initView();
    }

    @Override
    public void onSuccess(Object result) {
        // The argument is cast to DefaultResResult, the type declared by createResponseData. A
        // false flag leaves the state unchanged.
        handleResult((DefaultResResult) result);
    }
}
