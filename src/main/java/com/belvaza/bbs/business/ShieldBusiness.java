/*
 * Each public call builds both the shield request and the broadcast that announces it, then hands
 * them to send. send posts the request through BbsBusiness and broadcasts from the activity only
 * after the server accepts it. A failure or exception shows a failure toast and broadcasts
 * nothing.
 */
package com.belvaza.bbs.business;

import android.app.Activity;
import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.model.ShieldBbsReqData;
import com.belvaza.bbs.model.ShieldUserReqData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.widget.ToastHelper;

/**
 * Hides a post, or every post of its publisher, from the logged-in user. On success it broadcasts
 * "action_shield_bbs" (extra "arg_bbs_id") or "action_shield_user" (extras "arg_user_id",
 * "arg_bbs_id") so open lists can drop the rows.
 */
public class ShieldBusiness {

    /**
     * Public so that receivers can register for these actions; the extra keys they read are the
     * string literals used in the methods below.
     */
    public static final String ACTION_SHIELD_BBS = "action_shield_bbs";

    public static final String ACTION_SHIELD_USER = "action_shield_user";

    private final Activity activity;

    public ShieldBusiness(Activity activity) {
        this.activity = activity;
    }

    public void shieldBbs(long bbsId) {
        ShieldBbsReqData data = new ShieldBbsReqData();
        data.setShareId(bbsId);
        Intent intent = new Intent(ACTION_SHIELD_BBS);
        intent.putExtra("arg_bbs_id", bbsId);
        send(data.getRequestMethod(), data.toJsonString(), intent, "已屏蔽该帖子");
    }

    public void shieldPublisher(long userId, long bbsId) {
        ShieldUserReqData data = new ShieldUserReqData();
        data.setShieldUserId(userId);
        Intent intent = new Intent(ACTION_SHIELD_USER);
        intent.putExtra("arg_user_id", userId);
        // The user broadcast carries the post id as well as the user id.
        intent.putExtra("arg_bbs_id", bbsId);
        send(data.getRequestMethod(), data.toJsonString(), intent, "已屏蔽该用户");
    }

    /**
     * The success text differs for each action; the failure text is the server's message.
     */
    private void send(String method, String json, final Intent broadcast, final String successText) {
        new BbsBusiness().request(method, json, new ResponseCallback() {
            @Override
            public ResponseData<DefaultResResult> createResponseData() {
                return new DefaultResponseData();
            }

            @Override
            public void onSuccess(Object response) {
                ToastHelper.show(activity, successText);
                // The toast comes before the broadcast, and both happen only on success.
                activity.sendBroadcast(broadcast);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastHelper.showFailure(activity, errorMsg);
            }

            @Override
            public void onError(Exception e) {
                // Exceptions show their message through the failure toast.
                onFailure(e.getMessage());
            }
        });
    }
}
