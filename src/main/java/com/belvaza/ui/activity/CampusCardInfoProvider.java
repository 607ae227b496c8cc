/*
 * Gives the scanner screen the signed-in user's details. Each getter reads the user again from
 * application preference, so later profile changes are picked up.
 */
package com.belvaza.ui.activity;

import com.belvaza.rest.entities.login.LoginUserResult;
import com.zbar.lib.CaptureActivity;

class CampusCardInfoProvider implements CaptureActivity.UserInfoProvider {
    private LoginUserResult loginUser;
    final IndexInitRunnable outer;

    CampusCardInfoProvider(IndexInitRunnable outer) {
        this.outer = outer;
    }

    /**
     * Runs at the start of every getter and replaces the field each time, so the field never holds
     * a value older than the latest getter call.
     */
    private void loadLoginUser() {
        this.loginUser = this.outer.activity.getApplicationPreference().getUserInfo();
    }

    @Override
    public String getName() {
        this.loadLoginUser();
        return this.loginUser != null ? this.loginUser.getName() : "";
    }

    @Override
    public String getMobile() {
        this.loadLoginUser();
        return this.loginUser != null ? this.loginUser.getMobile() : "";
    }

    @Override
    public String getCustomId() {
        this.loadLoginUser();
        // Numeric ids become strings by concatenation with an empty string. When there is no user,
        // every getter returns an empty string.
        return this.loginUser != null ? this.loginUser.getCustomId() + "" : "";
    }

    @Override
    public String getEcardOutId() {
        this.loadLoginUser();
        return this.loginUser != null ? this.loginUser.getDefaultEcardOutId() + "" : "";
    }

    @Override
    public String getCustomName() {
        this.loadLoginUser();
        return this.loginUser != null ? this.loginUser.getCustomName_() : "";
    }
}
