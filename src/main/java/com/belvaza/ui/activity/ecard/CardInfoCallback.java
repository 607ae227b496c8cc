/*
 * Fills the card chooser from a server list of cards. Each card is flagged as default or not
 * against the activity's defaultCardId. Cards are sorted by type into myCards (type 0) or
 * otherCards (any other type), and each non-empty group gets its own adapter. The add-other-card
 * tip and tipState follow from whether other cards exist and from showTip. A failure runs the same
 * handler with null, which only reveals the content view, then shows the message.
 */
package com.belvaza.ui.activity.ecard;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResponseData;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResult;
import com.belvaza.net.ResponseCallback;
import android.view.View;

class CardInfoCallback implements ResponseCallback {
    final ChooseEcardActivity activity;

    CardInfoCallback(ChooseEcardActivity chooseEcardActivity) {
        this.activity = chooseEcardActivity;
    }

    public void handleCardInfo(GetMyCardAndOtherCardInfoResult result) {
        GetMyCardAndOtherCardInfoResult.Card_Modle cardModle;
        // This runs before any check, so an empty list still reveals the content, just without
        // adapters.
        this.activity.contentView.setVisibility(View.VISIBLE);
        if (result != null) {
            // Cards are appended to myCards and otherCards rather than replacing them, so both
            // lists must be empty before this runs.
            this.activity.cardList = result.getData();
            if (this.activity.cardList != null && this.activity.cardList.size() > 0) {
                for (int i = 0; i < this.activity.cardList.size(); i++) {
                    cardModle = (GetMyCardAndOtherCardInfoResult.Card_Modle) this.activity.cardList.get(i);
                    // defaultCardId must be a decimal integer string, or parseInt throws
                    // NumberFormatException. For example, "12" marks only the card with id 12.
                    // When defaultCardId is null, each card keeps its flag as received.
                    if (this.activity.defaultCardId != null) {
                        if (Integer.parseInt(this.activity.defaultCardId) == cardModle.getId()) {
                            cardModle.setDefalut(true);
                        } else {
                            cardModle.setDefalut(false);
                        }
                    }
                    if (cardModle.getType() == 0) {
                        this.activity.myCards.add(cardModle);
                    } else {
                        this.activity.otherCards.add(cardModle);
                    }
                }
                if (this.activity.myCards.size() > 0) {
                    this.activity.myCardAdapter = new OtherCardAdapter(this.activity.activity, this.activity.myCards);
                    this.activity.myCardList.setAdapter(this.activity.myCardAdapter);
                }
                if (this.activity.otherCards.size() > 0) {
                    this.activity.otherCardLayout.setVisibility(View.VISIBLE);
                    this.activity.otherCardAdapter = new SwipeCardAdapter(this.activity.activity, this.activity.otherCards);
                    this.activity.otherCardAdapter.setListener(this.activity.cardActionListener);
                    this.activity.otherCardList.setAdapter(this.activity.otherCardAdapter);
                    // tipState 1 means no tip is on screen and 0 means the tip shows;
                    // AddCardClickListener checks for 0 before hiding it.
                    this.activity.tipView.setVisibility(View.INVISIBLE);
                    this.activity.tipState = 1;
                } else if (this.activity.showTip) {
                    this.activity.tipView.setVisibility(View.VISIBLE);
                    this.activity.tipState = 0;
                    EcardPreferences.getInstance().setShowAddOtherCardTip(false);
                } else {
                    this.activity.tipState = 1;
                }
            }
        }
    }

    @Override
    public ResponseData<GetMyCardAndOtherCardInfoResult> createResponseData() {
        return new GetMyCardAndOtherCardInfoResponseData();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String str) {
        handleCardInfo(null);
        this.activity.showMessage(str);
    }

    @Override
    public void onSuccess(Object obj) {
        handleCardInfo((GetMyCardAndOtherCardInfoResult) obj);
    }
}
