/*
 * Runs when the complete button on the charge-success screen is clicked. It first records two
 * behaviour events. If the user qualifies for NFC, it then starts an Activity for a fixed app URI
 * and writes an action-log row for the user's id. Otherwise it broadcasts a user-info change and
 * finishes the hosting Activity.
 */
package com.belvaza.ecard.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.view.View;

import com.belvaza.db.ActionLogDao;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.utils.BehaviorAnalysisUtil;

class CompleteClickListener implements View.OnClickListener{
    final EcardChargeSuccessView view;


    CompleteClickListener( EcardChargeSuccessView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BehaviorAnalysisUtil.logEcardChargeSuccess(view.getContext(),"完成按钮");
        new BehaviorLogger(view.getContext()).logAction("充值完成",System.currentTimeMillis());
        // All three checks must pass: a null user, a false NFC flag or a device with no NFC
        // adapter each fall through to the broadcast-and-finish branch.
        if (view.loginUser != null && view.loginUser.getNfc() && NfcAdapter.getDefaultAdapter(view.getContext()) != null) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("belvaza://campus.example?page=fzinfolk"));
            view.getContext().startActivity(intent);
            new ActionLogDao().insert(String.valueOf(view
                    .loginUser.getId()), System.currentTimeMillis(), 3, null, "",
                    "", null);
        } else {
            view.getContext().sendBroadcast(new Intent("com.belvaza.ui.activity.mysetting.userinfo_change"));
            ((Activity) view.getContext()).finish();
        }
    }
}
