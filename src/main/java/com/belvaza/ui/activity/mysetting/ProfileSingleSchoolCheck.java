/*
 * When the contract callback reports an invalid contract, reads the isSingle string resource as a
 * boolean and calls changeSchool only when that value is false.
 */
package com.belvaza.ui.activity.mysetting;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.AlipayContractUtil;

/**
 * 是否单校判断
 * 
 * @type ProfileSingleSchoolCheck
 */
class ProfileSingleSchoolCheck implements AlipayContractUtil.ContractCallback {
	final MyProfileActivity activity;

	ProfileSingleSchoolCheck(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContractInvalid() {
		// Boolean.valueOf returns true only for "true" in any letter case, so any other resource
		// text allows changeSchool to run.
		boolean isSingle = Boolean.valueOf(activity.getString(R.string.isSingle));
		if (!isSingle) {
			activity.changeSchool();
		}
	}
}
