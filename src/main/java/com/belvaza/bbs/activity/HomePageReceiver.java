/*
 * Broadcast receiver that keeps the profile page in step with changes made elsewhere. A delete
 * extra removes the matching posts from listAdapter, a profile-update action reloads the user
 * info, any of four attention actions rechecks the follow state, and an interest change only
 * redraws the list.
 */
package com.belvaza.bbs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvaza.rest.entities.bbs.BbsInfoResult;

class HomePageReceiver extends BroadcastReceiver {
    final HomePageActivity activity;

    HomePageReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The delete extra is checked before the action, so it takes priority whatever action the
        // intent carries.
        if (intent.hasExtra("BUNDLE_KEY_DELETE_BBS_ID")) {
            long id = intent.getLongExtra("BUNDLE_KEY_DELETE_BBS_ID", 0);
            // A missing or zero id is ignored.
            if (id == 0) {
                return;
            }
            int i = 0;
            // Matching items are removed in place, and i is stepped back so the item that slides
            // into the freed slot is also checked.
            while (i < activity.listAdapter.getCount() - 1) {
                BbsInfoResult result = activity.listAdapter.getItem(i);
                if (result != null && result.getId() == id) {
                    activity.listAdapter.remove(result);
                    i--;
                }
                i++;
            }
            // A single notify after the loop redraws the list once, whatever the number of
            // removals.
            activity.listAdapter.notifyDataSetChanged();
        } else if ("ACTION_UPDATE_MYPROFILE".equals(intent.getAction())) {
            //刷新自己的用户信息
            activity.loadUserInfo(2);
        } else if ("ATTENTION_BUTTON".equals(intent.getAction()) ||
                "attention_button_followmy".equals(intent.getAction()) ||
                "attention_button_myfollow".equals(intent.getAction()) ||
                "attention_button_no_myfollow".equals(intent.getAction())) {
            /**
             * 判断是否已关注对方
             */
            activity.followUser();
            // The list is redrawn so its rows reflect the rechecked follow state.
            activity.listAdapter.notifyDataSetChanged();
        } else if ("action_interest_leave".equals(intent.getAction())) {
            //账号兴趣变化
            activity.listAdapter.notifyDataSetChanged();
        }
    }
}
