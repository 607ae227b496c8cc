/*
 * A tap on the home card area is first logged. With a bound card, the login user's card H5 URL
 * opens in a web view. With an unbound card, handleUnboundCard takes over. Either way,
 * recordLaunchEvent receives the bound state as its second argument.
 */
package com.belvaza.ui.fragment;

import android.view.View;

import com.belvaza.utils.BehaviorAnalysisUtil;
import com.belvaza.webview.activity.WXWebViewActivity;

/**
 * 首页一卡通区域的点击监听。
 */
class EcardAreaClickListener implements View.OnClickListener {
	final FragmentHomeNew fragment;
	
	EcardAreaClickListener(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BehaviorAnalysisUtil.logHomePageEcardAreaClick(fragment.getActivity(), "一卡通区域");
		
		if (fragment.lineCardManager.isEcardBound()) {
			// 进入本校一卡通的H5页面
			WXWebViewActivity.start(fragment.getContext(),
					"", fragment.loginUser.getEcardH5Url());
			// 首页点击一卡通入口事件，本校
			fragment.recordLaunchEvent(true, true);
		} else {
			fragment.lineCardManager.handleUnboundCard(fragment.getContext());
			// 首页点击一卡通入口事件，虚拟校园卡
			fragment.recordLaunchEvent(true, false);
		}		
	}
}
