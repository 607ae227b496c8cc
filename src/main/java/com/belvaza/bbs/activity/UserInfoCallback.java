/*
 * Applies the viewed user's profile to HomePageActivity: the title, the stored userInfo, the
 * follow state and the adapter data. type decides what happens next. Type 1 loads the first page
 * of posts when the account is enabled, and any other type only redraws the list. Failures show
 * the message and stop the refresh indicators.
 */
package com.belvaza.bbs.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsUserInfoResponse;
import com.belvaza.rest.entities.bbs.BbsUserInfoResult;

class UserInfoCallback implements ResponseCallback {

    final HomePageActivity activity;
    final int type;

    UserInfoCallback(HomePageActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void handleUserInfo(BbsUserInfoResult result) {
        // A null result changes nothing.
        if (result != null) {
            activity.titleView.setText(result.getNickName());
            activity.userInfo = result;
            //判断是否已关注对方
            activity.followUser();
            // The adapter receives the user info before any list request; the click listeners read
            // sex and pictures from it.
            activity.listAdapter.setUserInfo(result);
            // With type 1, an enabled account resets currPage to 1 before requesting posts, while
            // a disabled account only redraws and returns without loading posts.
            if (type == 1) {
                if (result.isEnable()) {
                    activity.currPage = 1;
                    activity.requestBbsList();
                } else if (activity.listAdapter != null) {
                    activity.titleView.setText(result.getNickName());
                    activity.listAdapter.notifyDataSetChanged();
                    return;
                }
            } else if (activity.listAdapter != null) {
                activity.titleView.setText(result.getNickName());
                activity.listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public ResponseData<BbsUserInfoResult> createResponseData() {
        return new BbsUserInfoResponse();
    }

    @Override
    public void onError(Exception e) {
        // Delegating to onFailure means both error paths show the message and stop refreshing.
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        activity.showMessage(message);
        activity.refreshListOnUi();
    }

    @Override
    public void onSuccess(Object result) {
        BbsUserInfoResult data = (BbsUserInfoResult) result;
        handleUserInfo(data);
    }
}
