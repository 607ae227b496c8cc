/*
 * Closes the BarCodeActivity it was built with whenever a broadcast reaches it; which broadcasts
 * arrive depends on where it is registered.
 */
package com.drarara.mobile.virtualcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On the "broadcast.action" broadcast the full-screen barcode is closed.
 */
class BarCodeReceiver extends BroadcastReceiver {
    final BarCodeActivity activity;

    BarCodeReceiver(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The isFinishing check skips a second finish when the activity is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
