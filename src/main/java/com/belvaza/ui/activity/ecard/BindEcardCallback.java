/*
 * Turns the server reply to a card bind request from EcardBindActivity into one of three outcomes:
 * an unbind-request dialog, a move to phone verification, or a completed bind that stores the
 * returned user and may jump to another screen. Every path first checks that the activity is not
 * finishing and closes its progress dialog. Every path except a completed bind re-enables the bind
 * button so the user can try again.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Intent;
import android.text.TextUtils;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.recharge.VirtualCardLauncher;
import com.belvaza.ecard.model.BindEcardResponseDataNew;
import com.belvaza.ecard.model.GetBindEcardResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.utils.shortcut.ShortcutHelper;

class BindEcardCallback implements ResponseCallback {
    final EcardBindActivity activity;

    BindEcardCallback(EcardBindActivity ecardBindActivity) {
        this.activity = ecardBindActivity;
    }

    public void handleBindResult(GetBindEcardResult bindEcardResult) {
        if (!this.activity.isFinishing()) {
            this.activity.closeProgressDialog();
            // Code 1 goes to the unbind dialog and 80010063 goes to phone verification. Any other
            // code, including 0, is taken as a bound card.
            if (bindEcardResult.getCode_() != 1) {
                if (bindEcardResult.getCode_() != 80010063) {
                    // The returned user is cached, saved to preferences and announced by broadcast
                    // before the UI reacts to the bind.
                    this.activity.addLoginUserBeanToFactory(bindEcardResult.getUser());
                    this.activity.getApplicationPreference().setUserInfo(bindEcardResult.getUser());
                    this.activity.setUserInfoChangeBroadcast();
                    this.activity.isBound = true;
                    ShortcutHelper.getInstance().updateDynamicShortcuts();
                    this.activity.onBindSuccess();
                    // The more-bind dialog gets the result only for code 100604 with a non-empty
                    // score. For example, code 100604 with score "" passes null.
                    if (bindEcardResult.getCode_() == 100604 && !TextUtils.isEmpty(bindEcardResult.getScore())) {
                        this.activity.showMoreBind(bindEcardResult);
                    } else {
                        this.activity.showMoreBind(null);
                    }
                    // An optional extra names a follow-up screen. The listed spellings must match
                    // exactly, and any other value, or none, stays on this screen.
                    String stringExtra = this.activity.getIntent().getStringExtra("arg_target_pager");
                    if ("data_targer_charge_money".equals(stringExtra)) {
                        this.activity.startActivity(new Intent(this.activity, EcardChargePayJineActivity.class));
                        return;
                    } else if ("data_target_virtual_card".equals(stringExtra)) {
                        new VirtualCardLauncher(this.activity).launchVirtualCardByType();
                        return;
                    } else {
                        return;
                    }
                }
                this.activity.bindButton.setEnabled(true);
                this.activity.showPhoneBind(bindEcardResult.getMobile());
                return;
            }
            this.activity.bindButton.setEnabled(true);
            this.activity.showHintDialog(bindEcardResult.getMessage_(), "申请解绑", bindEcardResult.getApplyUnBindUrl());
        }
    }

    @Override
    public ResponseData<GetBindEcardResult> createResponseData() {
        return new BindEcardResponseDataNew();
    }

    @Override
    public void onError(Exception e) {
        if (!this.activity.isFinishing()) {
            this.activity.closeProgressDialog();
            this.activity.bindButton.setEnabled(true);
            this.activity.showHintDialog(e.getMessage(), "查看帮助", "");
        }
    }

    @Override
    public void onFailure(String str) {
        if (!this.activity.isFinishing()) {
            this.activity.closeProgressDialog();
            this.activity.bindButton.setEnabled(true);
            this.activity.showHintDialog(str, "查看帮助", "");
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleBindResult((GetBindEcardResult) obj);
    }
}
