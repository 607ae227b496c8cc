/*
 * Follow button handler for a concern-notice row. The notice's concern value picks the path: 0
 * sends a follow request at once, while 1 or 2 shows a confirmation dialog whose buttons are
 * CancelDialogListener and ConfirmUnfollowListener. Those buttons and both result callbacks reach
 * the adapter, the model and the row holder through this listener's fields.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.follow.request.FollowRequest;
import com.belvaza.rest.entities.notice.ConcernNoticeInfo;
import com.belvaza.ui.widget.ConfirmDialog;

class FollowToggleListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final ConcernNoticeInfo concernInfo;
    final BbsNoticeAdapter.ViewHolder holder;

    FollowToggleListener(BbsNoticeAdapter adapter, ConcernNoticeInfo concernInfo, BbsNoticeAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.concernInfo = concernInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.concernInfo.getConcern() == 0) {
            // The attention-state preference is written before the request or dialog, so it
            // records the tapped action even if nothing further completes.
            this.adapter.preference.setAttentionState("add");
            new FollowRequest(this.adapter.context).toggleFollow(this.concernInfo.getUserId(), new FollowResultCallback(this));
        } else if (this.concernInfo.getConcern() == 1 || this.concernInfo.getConcern() == 2) {
            this.adapter.preference.setAttentionState("cancel");
            // The dialog is created once and cached on the adapter, so all rows share it. It is
            // reconfigured on every tap because its buttons must be rebound to this row's
            // listener.
            if (this.adapter.menuView == null) {
                this.adapter.menuView = new ConfirmDialog(this.adapter.context);
            }
            this.adapter.menuView.setCancelable(true);
            this.adapter.menuView.setTitleVisible(true);
            this.adapter.menuView.setMessage("「相识满天下，知心能几人」，确认取消关注吗？");
            this.adapter.menuView.setDualButton(true);
            this.adapter.menuView.setNegativeButton("取消", new CancelDialogListener(this));
            this.adapter.menuView.setPositiveButton("确认", new ConfirmUnfollowListener(this));
            this.adapter.menuView.show();
        }
        // The list refreshes right after the tap, before any request result arrives; the callbacks
        // update the button text directly. Any concern value other than 0, 1 or 2 leads only to
        // this refresh.
        this.adapter.notifyDataSetChanged();
    }
}
