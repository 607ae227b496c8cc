/*
 * Receives the outcome of a follow request for one searched user and clears the widget's
 * followRequesting flag on every outcome, so the flag does not stay set after a failure or error.
 */
package com.belvaza.basebusiness.widget;

import android.view.View;

import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.follow.request.FollowRequest;
import com.belvaza.rest.entities.DefaultResResult;

class SearchUserFollowCallback implements FollowRequest.FollowCallback {

    SearchUserFollowCallback(SearchUserItemWidget searchUserItemWidget,
                             SearchAllResult.SearchAllUserModel user) {
        this.widget = searchUserItemWidget;
        this.model = user;
    }

    final SearchUserItemWidget widget;
    final SearchAllResult.SearchAllUserModel model;

    @Override
    public void onFailure() {
        widget.followRequesting = false;
    }

    @Override
    public void onSuccess(DefaultResResult resout) {
        // Only a response whose isResult_ is true marks the user as followed and hides the follow
        // button; a false result still ends the request.
        if (resout.isResult_()) {
            model.setIsconcern(true);
            widget.followButton.setVisibility(View.GONE);
        }
        widget.followRequesting = false;
    }

    @Override
    public void onError() {
        widget.followRequesting = false;
    }
}
