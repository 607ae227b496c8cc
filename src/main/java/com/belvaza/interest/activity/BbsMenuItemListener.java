/*
 * Carries out the chosen post-menu action for one post in the circle held by the activity. Report
 * and shield are handed to their own business classes and muting goes to GagDialogManager. Remove
 * and pin/unpin go through send, which shows a toast and, only after the server succeeds,
 * broadcasts the action with the post id. The activity's broadcast receiver then updates the list
 * from that broadcast.
 */
package com.belvaza.interest.activity;

import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.business.ReportBusiness;
import com.belvaza.bbs.business.ShieldBusiness;
import com.belvaza.interest.business.GagDialogManager;
import com.belvaza.interest.dialog.InterestOperateDialog;
import com.belvaza.interest.model.InterestRemoveBbsReqData;
import com.belvaza.interest.model.InterestSetTopBbsReqData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.bbs.BbsInfoResult;

/**
 * The post menu of a circle: report, shield the post or its publisher, and for the admin remove
 * the post from the circle, mute its publisher or pin / unpin it. Remove and pin are broadcast
 * ("action_interest_remove_bbs" / "action_interest_bbs_top" / "action_interest_bbs_top_cancel",
 * extra "arg_bbs_id") once the server has done them.
 */
class BbsMenuItemListener extends InterestOperateDialog.OperateCallback {
    final InterestHomeActivity activity;
    /**
     * The post the menu was opened for; every action works on it.
     */
    final BbsInfoResult bbs;

    BbsMenuItemListener(InterestHomeActivity activity, BbsInfoResult bbs) {
        this.activity = activity;
        this.bbs = bbs;
    }

    @Override
    protected void onReport() {
        // The id is boxed to a Long for ReportBusiness.report.
        new ReportBusiness(activity).report(Long.valueOf(bbs.getId()));
    }

    @Override
    protected void onShield() {
        new ShieldBusiness(activity).shieldBbs(bbs.getId());
    }

    @Override
    protected void onShieldPublisher() {
        // Passes the post id along with the publisher id.
        new ShieldBusiness(activity).shieldPublisher(bbs.getUserId(), bbs.getId());
    }

    @Override
    protected void onRemove() {
        InterestRemoveBbsReqData reqData = new InterestRemoveBbsReqData();
        reqData.setCircleId(activity.interestId);
        reqData.setShareId(bbs.getId());
        // The removal is only broadcast after the server replies, so the post stays in the list if
        // the request fails.
        send(reqData.getRequestMethod(), reqData.toJsonString(), "action_interest_remove_bbs", "已移出兴趣圈");
    }

    @Override
    protected void onGag() {
        // Muting opens a dialog for the publisher in this circle rather than sending a request
        // here.
        new GagDialogManager(activity).show(activity.interestId, bbs.getUserId());
    }

    @Override
    protected void onTop() {
        // The request flips the current state: a post the adapter already shows as pinned gets top
        // false, so an unpin request, the cancel broadcast and the "已取消置顶" toast.
        boolean top = !activity.bbsAdapter.isTopBbs(bbs.getId());
        InterestSetTopBbsReqData reqData = new InterestSetTopBbsReqData();
        reqData.setCircleId(activity.interestId);
        reqData.setShareId(bbs.getId());
        reqData.setTop(top);
        send(reqData.getRequestMethod(), reqData.toJsonString(),
                top ? "action_interest_bbs_top" : "action_interest_bbs_top_cancel", top ? "已置顶" : "已取消置顶");
    }

    /**
     * Shared by remove and pin: the action and toast text are chosen by the caller, and the
     * response is parsed as a DefaultResResult.
     */
    private void send(String method, String json, final String action, final String successText) {
        new BbsBusiness().request(method, json, new ResponseCallback() {
            @Override
            public ResponseData<DefaultResResult> createResponseData() {
                return new DefaultResponseData();
            }

            @Override
            public void onSuccess(Object response) {
                activity.showToast(successText);
                Intent intent = new Intent(action);
                // The extra is named "arg_bbs_id" for every action, so the receiver reads one key
                // whatever the action is.
                intent.putExtra("arg_bbs_id", bbs.getId());
                activity.sendBroadcast(intent);
            }

            @Override
            public void onFailure(String errorMsg) {
                activity.showToast(errorMsg);
            }

            @Override
            public void onError(Exception e) {
                // Exceptions go through onFailure, so the user sees the exception message as a
                // toast and nothing is broadcast.
                onFailure(e.getMessage());
            }
        });
    }
}
