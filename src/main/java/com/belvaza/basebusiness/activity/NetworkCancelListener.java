/*
 * Closes the screen's shared message dialog when its cancel button is tapped, and opens nothing
 * else.
 */
package com.belvaza.basebusiness.activity;

import android.view.View;

class NetworkCancelListener implements View.OnClickListener {

    NetworkCancelListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
