/*
 * Swaps the loading view for the success view on any message, whatever its what or data.
 */
package com.belvaza.ui.activity.ecard;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class EcardBindHandler extends Handler {
    final EcardBindActivity activity;

    /**
     * The implicit no-argument Handler constructor binds to the creating thread's Looper, so the
     * handler must be built on a thread that has one.
     */
    EcardBindHandler(EcardBindActivity ecardBindActivity) {
        this.activity = ecardBindActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.activity.successView.setVisibility(View.VISIBLE);
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
