/*
 * Performs the same virtual-card open as the plain listener, but rate-limited by the
 * lastUpdateTime field, which is kept on the fragment rather than in this listener.
 */
package com.belvaza.ui.fragment;

import android.view.View;

import com.belvaza.ecard.recharge.VirtualCardLauncher;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.utils.LogUtil2;

/**
 * 虚拟卡点击。
 */
class VirtualCardDebounceClickListener implements View.OnClickListener {
	final FragmentHomeNew fragment;
	
	VirtualCardDebounceClickListener(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();

		// 防抖(点击频次控制)
		if ((now - fragment.lastUpdateTime) > 1000) {
			fragment.lastUpdateTime = System.currentTimeMillis();
			
			try {
				new BehaviorLogger(fragment.getContext()).logVirtualCardOpen("1");
				new VirtualCardLauncher(fragment.getContext()).openVirtualCard();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil2.log("打开虚拟校园卡失败。");
			}	
		}
	}
}
