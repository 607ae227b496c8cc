/*
 * Logs the bind-card tap, then starts EcardBindActivity for a result under
 * SubAppLauncher.REQUEST_ECARD_BIND, so the bind result can be matched by that request code.
 */
package com.belvaza.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.beldatix.common.utils.AppUtils;
import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.utils.BehaviorAnalysisUtil;

/**
 * 绑定一卡通点击监听。
 */
class EcardBindClickListener implements View.OnClickListener {
	final FragmentHomeNew fragment;
	
	EcardBindClickListener(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BehaviorAnalysisUtil.logHomePageEcardAreaClick(fragment.getActivity(), "绑定校园卡");
		AppUtils.startActivityForResult(fragment.getActivity(), new Intent(fragment.getActivity(), EcardBindActivity.class), SubAppLauncher.REQUEST_ECARD_BIND);
	}
}
