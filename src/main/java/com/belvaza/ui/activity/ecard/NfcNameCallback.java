/*
 * Parses a card-info JSON object string with fastjson, shows its "name" and "outid" fields on the
 * bind screen and keeps the name in cardName. Malformed JSON makes parseObject throw.
 */
package com.belvaza.ui.activity.ecard;

import com.alibaba.fastjson.JSONObject;

class NfcNameCallback implements BaseNFCActivity.CardInfoListener {
    final EcardBindActivity activity;

    NfcNameCallback(EcardBindActivity ecardBindActivity) {
        this.activity = ecardBindActivity;
    }

    @Override
    public void onCardInfo(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        this.activity.cardName = jsonObject.getString("name");
        this.activity.nameText.setText(this.activity.cardName);
        this.activity.nameText.setText(this.activity.cardName);
        this.activity.outIdText.setText(jsonObject.getString("outid"));
    }
}
