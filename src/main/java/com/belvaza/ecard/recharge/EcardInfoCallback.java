/*
 * Handles the My001 response requested by EcardInfoUpdater.refreshEcardInfo. On success the
 * response's user field, a JSON string, is parsed with fastjson into a LoginUserResult and saved
 * through the updater's ApplicationPreference. On failure or exception only a toast with the
 * message is shown, and the stored user is left untouched.
 */
package com.belvaza.ecard.recharge;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.my.My001ResponseData;
import com.belvaza.rest.entities.my.My001Result;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

class EcardInfoCallback implements ResponseCallback {

    final EcardInfoUpdater updater;

    EcardInfoCallback(EcardInfoUpdater updater) {
        this.updater = updater;
    }

    public void onEcardInfoSuccess(My001Result info) {
        // A null response or a null user field skips the update, so the previously stored user
        // info stays in place.
        if (info != null && info.getUser() != null) {
            LoginUserResult loginUser = JSONObject.parseObject(info.getUser(), LoginUserResult.class);
            LogUtil2.info("更新最新虚拟校园卡信息" + loginUser.geteCardVersion());
            updater.preference.setUserInfo(loginUser);
        }
    }

    @Override
    public ResponseData<My001Result> createResponseData() {
        return new My001ResponseData();
    }

    @Override
    public void onError(java.lang.Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.show(updater.context, message);
    }

    @Override
    public void onSuccess(Object data) {
        onEcardInfoSuccess((My001Result) data);
    }
}
