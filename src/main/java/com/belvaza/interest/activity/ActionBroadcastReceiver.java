package com.belvaza.interest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvaza.rest.entities.bbs.BbsInfoResult;

/**
 * Keeps the circle home up to date with what other screens did: a shielded, removed or deleted
 * post leaves the list, a shielded publisher's posts leave it, a share only redraws, and every
 * other action (pin, join, leave, renames, approvals, background posts) reloads the circle.
 */
class ActionBroadcastReceiver extends BroadcastReceiver {
    final InterestHomeActivity activity;

    ActionBroadcastReceiver(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_shield_bbs".equals(action) || "action_interest_remove_bbs".equals(action)) {
            removeWhere(intent.getLongExtra("arg_bbs_id", 0), -1);
        } else if ("ACTION_UPDATE_DELETE_BBS".equals(action)) {
            removeWhere(intent.getLongExtra("BUNDLE_KEY_DELETE_BBS_ID", 0), -1);
        } else if ("action_shield_user".equals(action)) {
            removeWhere(0, intent.getLongExtra("arg_user_id", -1));
        } else if ("action_bbs_share_success".equals(action)) {
            activity.refreshAdapterUi();
        } else {
            activity.refresh();
        }
    }

    private void removeWhere(long bbsId, long userId) {
        for (BbsInfoResult bbs : activity.bbsAdapter.getBbsList()) {
            if ((bbsId != 0 && bbs.getId() == bbsId) || (userId != -1 && bbs.getUserId() == userId)) {
                activity.bbsAdapter.remove(bbs);
            }
        }
        activity.bbsAdapter.notifyDataSetChanged();
    }
}
