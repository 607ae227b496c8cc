/*
 * Click handler for one shielded user's row button. Each click passes the user it was built with
 * to the adapter listener's onUnshield. When it was built with no listener, a click does nothing.
 */
package com.belvaza.ui.activity.mysetting.secret.widget;

import android.view.View;

import com.belvaza.ui.activity.mysetting.secret.adapter.ShieldUserAdapter;
import com.belvaza.ui.activity.mysetting.secret.model.ShieldUser;

class ShieldButtonClickListener implements View.OnClickListener {
    final ShieldUserMemberWidget owner;
    final ShieldUser user;
    final ShieldUserAdapter.ShieldListener listener;

    ShieldButtonClickListener(ShieldUserMemberWidget owner, ShieldUser user, ShieldUserAdapter.ShieldListener listener) {
        this.owner = owner;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onUnshield(this.user);
        }
    }
}
