/*
 * Handles a tap on the add-card control: it first dismisses the add-other-card tip if it is still
 * showing, then opens the add screen for a result.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Intent;
import android.view.View;

import com.belvaza.ecard.activity.AddCampusCardActivity;
import com.belvaza.ecard.recharge.EcardPreferences;

/**
 * Opens the add-card screen. Its result comes back under request code REQ_ADD_CARD.
 */
class AddCardClickListener implements View.OnClickListener {
    final ChooseEcardActivity activity;

    AddCardClickListener(ChooseEcardActivity chooseEcardActivity) {
        this.activity = chooseEcardActivity;
    }

    @Override
    public void onClick(View view) {
        // tipState 0 means the tip is on screen, which CardInfoCallback sets when there are no
        // other cards. The preference write also records that the tip should not be shown again.
        if (this.activity.tipState == 0) {
            this.activity.tipView.setVisibility(View.INVISIBLE);
            EcardPreferences.getInstance().setShowAddOtherCardTip(false);
            this.activity.tipState = 1;
        }
        Intent intent = new Intent(this.activity.activity, AddCampusCardActivity.class);
        this.activity.startActivityForResult(intent, ChooseEcardActivity.REQ_ADD_CARD);
    }
}
