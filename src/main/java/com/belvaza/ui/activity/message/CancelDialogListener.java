/*
 * Negative button of the unfollow confirmation dialog. It only dismisses the adapter's dialog and
 * leaves the follow state unchanged.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final FollowToggleListener toggleListener;

    CancelDialogListener(FollowToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View view) {
        this.toggleListener.adapter.menuView.dismiss();
    }
}
