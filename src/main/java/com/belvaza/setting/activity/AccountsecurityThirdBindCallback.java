package com.belvaza.setting.activity;

import com.belvaza.setting.remote.GetAssociationThirdApi;
import com.belvaza.setting.model.GetAssociationThirdReslut;

/**
 * Passes third-party bindings to the activity. On error it passes null, so updateAssociation
 * has to accept null.
 */
class AccountsecurityThirdBindCallback implements GetAssociationThirdApi.GetAssociationThirdListener {
    @Override
    public void onAssociationThirdResult(GetAssociationThirdReslut data) {
        holder.activity.updateAssociation(data);
    }

    @Override
    public void onAssociationThirdError(String error) {
        holder.activity.updateAssociation(null);
    }

    AccountsecurityThirdBindCallback(AccountsecurityThirdLoader holder) {
        this.holder = holder;
    }

    final AccountsecurityThirdLoader holder;
}
