package com.belvaza.basebusiness.activity;

import android.view.View;

/**
 * When the soft keyboard takes more than a third of the screen from the form, the third-party
 * login row is hidden and the form scrolls to its end; when it goes away the row comes back.
 */
class LoginLayoutChangeListener implements View.OnLayoutChangeListener {

    LoginLayoutChangeListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > activity.thirdScreenHeight)) {
            activity.thrid_layout.setVisibility(View.GONE);
            LoginAndRegistActivity.scrollToView(activity.scrollView, activity.scrollView_content);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > activity.thirdScreenHeight)) {
            activity.thrid_layout.setVisibility(View.VISIBLE);
        }
    }
}
