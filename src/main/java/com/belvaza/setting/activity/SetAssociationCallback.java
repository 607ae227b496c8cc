/*
 * Applies the server's answer to a third-party association request on the account security detail
 * screen. Code 0 keeps the social profile and passes it to updateAccountState. Code -99 opens the
 * contract dialog. Code 4 clears the platform's state and shows the unbind dialog. Any other code,
 * and any transport error, clears the platform's state and shows a toast.
 */
package com.belvaza.setting.activity;

import android.text.TextUtils;

import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.setting.model.SetAssociationThirdResult;
import com.belvaza.setting.remote.SetAssociationThirdApi;
import com.belvaza.social.auth.SocialAccount;

class SetAssociationCallback implements SetAssociationThirdApi.SetAssociationThirdListener {

	final AccountsecurityDetailAcivity activity;

	final SocialAccount socialProfile;

	final String platformName;

	SetAssociationCallback(AccountsecurityDetailAcivity activity, SocialAccount socialProfile, String platForm) {
		this.activity = activity;
		this.socialProfile = socialProfile;
		platformName = platForm;
	}

	@Override
	public void onSetAssociationResult(SetAssociationThirdResult result) {
		if (result.getCode_() == 0) {
			// An empty or missing nickname from the server leaves the profile's existing nickname
			// as it is.
			if (!TextUtils.isEmpty(result.getNickname())) {
				socialProfile.setNickname(result.getNickname());
			}

			activity.updateAccountState(platformName, socialProfile);
			activity.showToast("");
		} else if (result.getCode_() == -99) {
			// An Alipay contract is still active: point the user to its cancel address
			AlipayContractUtil.showContractDialog(activity, 4, result.getData().getAlipayCancelAddress());
		} else if (result.getCode_() == 4) {
			activity.updateAccountState(platformName, null);
			activity.showUnbindDialog(platformName);
		} else {
			activity.updateAccountState(platformName, null);
			activity.showToast("");
		}
	}

	@Override
	public void onSetAssociationError(String error) {
		activity.updateAccountState(platformName, null);
		activity.showToast("");
	}
}
