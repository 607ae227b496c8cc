/*
 * Handles the reply to an unbind request for one third-party type, choosing by the reply code.
 * Code 0 resets that type's shown state and confirms with a toast. Code -99 opens a contract
 * dialog. Any other code, or a transport error, shows a failure toast.
 */
package com.belvaza.setting.activity;

import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.setting.remote.SetAssociationThirdApi;
import com.belvaza.setting.model.SetAssociationThirdResult;

class AccountsecurityUnbindCallback implements SetAssociationThirdApi.SetAssociationThirdListener {
    AccountsecurityUnbindCallback(AccountsecurityDetailAcivity activity, String thirdType) {
        this.activity = activity;
        this.thirdType = thirdType;
    }

    @Override
    public void onSetAssociationResult(SetAssociationThirdResult data) {
        if (data.getCode_() == 0) {
            activity.updateAccountState(thirdType, null);
            activity.showToast("解绑成功");
        } else if (data.getCode_() == -99) {
            // For code -99 the dialog gets mode 4 and the cancel address read from the reply's
            // data.
            AlipayContractUtil.showContractDialog(activity, 4, data.getData().getAlipayCancelAddress());
        } else {
            activity.showToast("解绑失败");
        }
    }

    @Override
    public void onSetAssociationError(String error) {
        activity.showToast("解绑失败");
    }

    final AccountsecurityDetailAcivity activity;
    final String thirdType;
}
