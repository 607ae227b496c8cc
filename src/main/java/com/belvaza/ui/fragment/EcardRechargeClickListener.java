/*
 * Routes a tap on the home card's recharge button after logging it through both analytics and
 * BehaviorLogger. A non-empty pay URL takes priority and is opened if the card is bound. Otherwise
 * recharge needs the school's own recharge or third-party pay. With a bound card, the charge
 * banner is preloaded and either the one-key charge screen or the amount page opens. If neither
 * feature is enabled, a toast says the function is unavailable. Each case with an unbound card
 * goes to handleUnboundCard.
 */
package com.belvaza.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.ecard.activity.OneKeyChargeActivity;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.ui.activity.ecard.EcardChargePayJineActivity;
import com.belvaza.ui.activity.ecard.showbanner.ChargeBannerManager;
import com.belvaza.utils.BehaviorAnalysisUtil;

/**
 * 首页一卡通卡片充值的点击监听。
 */
class EcardRechargeClickListener implements View.OnClickListener {
	final FragmentHomeNew fragment;
	
	EcardRechargeClickListener(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BehaviorAnalysisUtil.logHomePageEcardAreaClick(fragment.getActivity(), "充值按钮");
		
		new BehaviorLogger(fragment.getContext()).logClick("充值按钮", System
				.currentTimeMillis());
		
		// The return below means a school with a pay URL never reaches the native recharge
		// screens, even when its recharge flags are set.
		if (!TextUtils.isEmpty(fragment.loginUser.getPayUrl())) {
			// 充值H5链接非空
			if (fragment.lineCardManager.isEcardBound()) {
				fragment.openUrl(fragment.loginUser.getPayUrl());
			} else {
				fragment.lineCardManager.handleUnboundCard(fragment.getContext());
			}
			
			return;
		}

		if (fragment.loginUser.isHasRecharge() || fragment.loginUser.isHaveThirdPay()) {
			// 本校开通充值或者第三方支付
			if (fragment.lineCardManager.isEcardBound()) {
				// 预加载充值页面的banner
				new ChargeBannerManager().requestBanner();
				// 进入本校一卡通的充值页面
				LoginUserResult u = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
				// Both flags come from the LoginUserResult bean rather than fragment.loginUser,
				// and both must be true. For example, with the menu flag on but one-key pay off,
				// EcardChargePayJineActivity opens instead.
				if(u.isOneKeyPayMenu() && u.isOneKeyPay())
				{
					//如果可以一键充值，则弹出一键充值页面
					OneKeyChargeActivity.start(fragment.getActivity());
				}else
				{
					AppUtils.startActivity(fragment.getActivity(), EcardChargePayJineActivity.class);
				}
			} else {
				fragment.lineCardManager.handleUnboundCard(fragment.getContext());
			}			
		} else {
			// 本校未开通此功能
			fragment.showToast("本校尚未开通此功能，敬请期待~");
		}		
	}
}
