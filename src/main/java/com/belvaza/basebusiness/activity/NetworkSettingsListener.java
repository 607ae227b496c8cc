/*
 * Handles the confirm button of the network message dialog by opening the system wireless settings
 * screen.
 */
package com.belvaza.basebusiness.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system network settings.
 */
class NetworkSettingsListener implements View.OnClickListener {

    NetworkSettingsListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog from still showing when the user comes back.
        activity.messageDialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
