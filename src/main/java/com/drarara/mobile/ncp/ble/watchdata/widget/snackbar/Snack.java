package com.drarara.mobile.ncp.ble.watchdata.widget.snackbar;

import android.content.res.ColorStateList;
import android.os.Parcelable;

/**
 * One message of a SnackBar: text, optional action label, flags, icon, how long it stays (ms) and
 * its button colours.
 */
class Snack {
    final String message;
    final String actionMessage;
    final int flags;
    final Parcelable token;
    final short duration;
    final ColorStateList btnTextColor;

    Snack(String message, String actionMessage, int flags, Parcelable token, short duration,
            ColorStateList textColor) {
        this.message = message;
        this.actionMessage = actionMessage;
        this.flags = flags;
        this.token = token;
        this.duration = duration;
        this.btnTextColor = textColor;
    }
}
