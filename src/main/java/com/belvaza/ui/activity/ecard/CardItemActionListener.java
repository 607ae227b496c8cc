/*
 * Routes taps and deletes on the other-cards swipe list. A tap passes the card's school customer
 * id, the otherCards list and the position to checkCard. A delete posts the card's id
 * asynchronously and hands the reply to DeleteCardCallback with the same position.
 */
package com.belvaza.ui.activity.ecard;

import com.belvaza.ecard.model.DeleteOtherCardParamateData;
import com.belvaza.net.SessionNetClient;

class CardItemActionListener implements SwipeCardAdapter.OnCardActionListener {
    final ChooseEcardActivity activity;

    CardItemActionListener(ChooseEcardActivity chooseEcardActivity) {
        this.activity = chooseEcardActivity;
    }

    @Override
    public void onItemClick(int position) {
        this.activity.checkCard(this.activity.otherCards.get(position).getSchoolCustomerId(), this.activity.otherCards, position);
    }

    @Override
    public void onItemDelete(int position) {
        DeleteOtherCardParamateData params = new DeleteOtherCardParamateData();
        params.setOtherId(this.activity.otherCards.get(position).getId());
        new SessionNetClient().postAsync(params.getRequestMethod(), params.toJsonString(), new DeleteCardCallback(this, position));
    }
}
