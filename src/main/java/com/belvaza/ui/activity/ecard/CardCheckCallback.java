/*
 * Receives the result of a service check for a chosen card and closes the chooser with that card
 * and a flag. The card is taken from the list and index given at construction and stored as the
 * "card_modle" extra. "isok" carries 1 or 0 from the activity's isOk field. A reply with status 1
 * and any failure both give isok 1; any other status gives 0.
 */
package com.belvaza.ui.activity.ecard;

import android.app.Activity;
import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.ecard.EcardServiceCheckResponseData;
import com.belvaza.rest.entities.ecard.EcardServiceCheckResult;
import com.belvaza.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

class CardCheckCallback implements ResponseCallback {
    final ChooseEcardActivity activity;
    final List cardList;
    final int position;

    CardCheckCallback(ChooseEcardActivity chooseEcardActivity, List list, int i) {
        this.activity = chooseEcardActivity;
        this.cardList = list;
        this.position = i;
    }

    /**
     * A null result or null data sets no result and leaves the screen open.
     */
    public void handleCheckResult(EcardServiceCheckResult ecardServiceCheckResult) {
        if (ecardServiceCheckResult != null && ecardServiceCheckResult.getData() != null) {
            if (1 == ecardServiceCheckResult.getData().getStatus()) {
                LogUtil.debug("----------一卡通前置不可用-----------");
                this.activity.isOk = 1;
                Intent intent = new Intent();
                // The list element must be Serializable or this cast throws ClassCastException. An
                // index outside the list throws IndexOutOfBoundsException.
                intent.putExtra("card_modle", (Serializable) this.cardList.get(this.position));
                intent.putExtra("isok", this.activity.isOk);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.activity.finish();
            } else {
                LogUtil.debug("----------一卡通前置可用-----------");
                this.activity.isOk = 0;
                Intent intent = new Intent();
                intent.putExtra("card_modle", (Serializable) this.cardList.get(this.position));
                intent.putExtra("isok", this.activity.isOk);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.activity.finish();
            }
        }
    }

    @Override
    public ResponseData<EcardServiceCheckResult> createResponseData() {
        return new EcardServiceCheckResponseData();
    }

    /**
     * Errors go through onFailure with the exception message, so they also finish with isok 1.
     */
    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String str) {
        LogUtil.debug("----------访问一卡通前置失败：" + str);
        // On failure the card is still returned, flagged exactly as for status 1.
        this.activity.isOk = 1;
        Intent intent = new Intent();
        intent.putExtra("card_modle", (Serializable) this.cardList.get(this.position));
        intent.putExtra("isok", this.activity.isOk);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.activity.finish();
    }

    @Override
    public void onSuccess(Object obj) {
        handleCheckResult((EcardServiceCheckResult) obj);
    }
}
