/*
 * On a click, hides the add-other-card tip only when showTip is set, and records in preferences
 * that the tip should not be shown again; otherwise the click does nothing.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

import com.belvaza.ecard.recharge.EcardPreferences;

class CardPanelHideClickListener implements View.OnClickListener {
    final ChooseEcardActivity activity;

    CardPanelHideClickListener(ChooseEcardActivity chooseEcardActivity) {
        this.activity = chooseEcardActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.showTip) {
            this.activity.tipView.setVisibility(View.INVISIBLE);
            this.activity.tipState = 0;
            EcardPreferences.getInstance().setShowAddOtherCardTip(false);
        }
    }
}
