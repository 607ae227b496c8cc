/*
 * Opens the virtual campus card from the top of the home page. It logs the open with
 * BehaviorLogger, then calls VirtualCardLauncher. An exception from either step is printed and
 * logged instead of propagating out of the click.
 */
package com.belvaza.ui.fragment;

import android.view.View;

import com.belvaza.ecard.recharge.VirtualCardLauncher;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.utils.LogUtil2;

/**
 * 首页顶部虚拟一卡通的点击监听。
 */
class VirtualCardClickListener implements View.OnClickListener {
	final FragmentHomeNew fragment;
	
	VirtualCardClickListener(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			new BehaviorLogger(fragment.getContext()).logVirtualCardOpen("1");
			new VirtualCardLauncher(fragment.getContext()).openVirtualCard();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil2.log("打开虚拟校园卡失败。");
		}		
	}
}
