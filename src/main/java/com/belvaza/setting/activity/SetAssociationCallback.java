package com.belvaza.setting.activity;

import android.text.TextUtils;

import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.setting.model.SetAssociationThirdResult;
import com.belvaza.setting.remote.SetAssociationThirdApi;
import com.belvaza.social.model.SocialProfile;

class SetAssociationCallback implements SetAssociationThirdApi.SetAssociationThirdListener {

	final AccountsecurityDetailAcivity activity;

	final SocialProfile socialProfile;

	final String platformName;

	SetAssociationCallback(AccountsecurityDetailAcivity activity, SocialProfile socialProfile, String platForm) {
		this.activity = activity;
		this.socialProfile = socialProfile;
		platformName = platForm;
	}

	@Override
	public void onSetAssociationResult(SetAssociationThirdResult result) {
		if (result.getCode_() == 0) {
			if (!TextUtils.isEmpty(result.getNickname())) {
				socialProfile.setNickname(result.getNickname());
			}

			AccountsecurityDetailAcivity.access$7200(activity, platformName, socialProfile);
			activity.showToast("");
		} else if (result.getCode_() == -99) {
			// An Alipay contract is still active: point the user to its cancel address
			AlipayContractUtil.showContractDialog(activity, 4, result.getData().getAlipayCancelAddress());
		} else if (result.getCode_() == 4) {
			AccountsecurityDetailAcivity.access$7200(activity, platformName, null);
			AccountsecurityDetailAcivity.access$8200(activity, platformName);
		} else {
			AccountsecurityDetailAcivity.access$7200(activity, platformName, null);
			activity.showToast("");
		}
	}

	@Override
	public void onSetAssociationError(String error) {
		AccountsecurityDetailAcivity.access$7200(activity, platformName, null);
		activity.showToast("");
	}
}
