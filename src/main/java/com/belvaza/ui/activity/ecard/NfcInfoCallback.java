/*
 * Receives fields read from a card over NFC for the bind screen. Only the holder name and the out
 * id reach the UI; every other event, including a failed read, is ignored.
 */
package com.belvaza.ui.activity.ecard;

import com.belvaza.rest.entities.ecard.TradingRecordInfo;

class NfcInfoCallback implements BaseNFCActivity.NfcReadListener {
    final EcardBindActivity activity;

    NfcInfoCallback(EcardBindActivity ecardBindActivity) {
        this.activity = ecardBindActivity;
    }

    @Override
    public void onReadFailed() {
    }

    @Override
    public void onTradingRecord(TradingRecordInfo info) {
    }

    @Override
    public void onName(String name) {
        // The name is stored on the activity as well as shown.
        this.activity.cardName = name;
        this.activity.nameText.setText(this.activity.cardName);
    }

    @Override
    public void onOutId(String outId) {
        this.activity.outIdText.setText(outId);
    }

    @Override
    public void onBalance(String value) {
    }

    @Override
    public void onCardNo(String value) {
    }

    @Override
    public void onExpireDate(String value) {
    }

    @Override
    public void onCardStatus(String value) {
    }
}
