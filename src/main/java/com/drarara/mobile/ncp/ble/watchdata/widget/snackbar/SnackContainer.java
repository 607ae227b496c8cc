/*
 * Adds itself as a full-width, bottom-gravity child of the given content view and shows one snack
 * view at a time. show first hides any current snack, fills the message and action texts, then
 * posts hideRunnable for the snack's duration. hide cancels that timer, removes the view and tells
 * the listener once why it went.
 */
package com.drarara.mobile.ncp.ble.watchdata.widget.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the bar at the bottom of the activity's content (id 1001). A shown snack stays for its
 * duration, then is removed and the listener hears onDismiss.
 */
class SnackContainer extends FrameLayout {
    static final int DISMISS_TIMEOUT = 0;
    static final int DISMISS_ACTION = 1;

    private View currentView;
    private SnackBar.ActionListener currentListener;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide(DISMISS_TIMEOUT);
        }
    };

    SnackContainer(ViewGroup content) {
        super(content.getContext());
        setId(1001);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        content.addView(this, params);
    }

    void show(Snack snack, View snackView, SnackBar.ActionListener listener) {
        // Replacing a shown snack reports DISMISS_TIMEOUT to the old listener, not a separate
        // reason.
        hide(DISMISS_TIMEOUT);
        ((TextView) snackView.findViewById(1003)).setText(snack.message);
        TextView action = (TextView) snackView.findViewById(1002);
        if (snack.actionMessage != null) {
            action.setText(snack.actionMessage);
            action.setTextColor(snack.btnTextColor);
            action.setVisibility(View.VISIBLE);
        } else {
            action.setVisibility(View.GONE);
        }
        // A view reused from another parent has to be detached first, since addView refuses a
        // child that already has a parent.
        if (snackView.getParent() instanceof ViewGroup) {
            ((ViewGroup) snackView.getParent()).removeView(snackView);
        }
        addView(snackView);
        currentView = snackView;
        currentListener = listener;
        // duration is a short, so the delay is at most 32767 ms.
        postDelayed(hideRunnable, snack.duration);
    }

    void hide(int reason) {
        removeCallbacks(hideRunnable);
        if (currentView != null) {
            removeView(currentView);
            currentView = null;
            if (currentListener != null) {
                SnackBar.ActionListener listener = currentListener;
                // Cleared before the call, so a listener that calls hide again from onDismiss gets
                // no second callback.
                currentListener = null;
                listener.onDismiss(reason);
            }
        }
    }
}
