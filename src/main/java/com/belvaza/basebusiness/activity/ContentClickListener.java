package com.belvaza.basebusiness.activity;

import android.view.View;

/**
 * A tap on the empty part of the form closes both keyboards.
 */
class ContentClickListener implements View.OnClickListener {

    ContentClickListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.dismissKeyboard();
        activity.number_keyboard.setVisibility(View.GONE);
    }
}
