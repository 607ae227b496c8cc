/*
 * Back in the title bar hides the soft keyboard first, then closes the login screen.
 */
package com.belvaza.basebusiness.activity;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {

    TitleBackClickListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.dismissKeyboard();
        activity.finish();
    }
}
